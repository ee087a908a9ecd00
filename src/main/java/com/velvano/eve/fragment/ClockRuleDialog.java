/*
 * Builds the dialog that shows the check-in rules. The text is fixed HTML rendered with
 * Html.fromHtml inside a custom AlertDialog view, and a close image hands this fragment to its
 * click listener.
 */
package com.velvano.eve.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;

import unnamed.ClockRuleCloseListener;

/**
 * 打卡规则
 */
public class ClockRuleDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies the container once setView
        // attaches the view.
        View dialogView = inflater.inflate(R.layout.clock_rule_dialog, null);
        ((TextView) dialogView.findViewById(R.id.rules)).setText(Html.fromHtml("<h>打卡规则：</h><p>每日分两次打卡，时间为4：00-8：00和21：00-24：00。" +
                "<font color=\"#fe7430\">只有早晚都完成打卡，才能被记为“今日打卡”成功</font>。" +
                "</p>\n" +
                "<p>在高考最后冲刺的这段时间里，快来用早晚打卡表明你们的决心吧！</p>" +
                "<p>希望大家在努力学习的同时也要注意保证休息的时间和质量。</p>" +
                "<p>最后，星途助手祝大家都能够考上自己梦寐以求的大学！</p>"));
        ((ImageView)dialogView.findViewById(R.id.rule_close)).setOnClickListener(new ClockRuleCloseListener(this));
        // The dialog returned here is the one the DialogFragment shows and dismisses.
        builder.setView(dialogView);
        return builder.create();
    }
}
