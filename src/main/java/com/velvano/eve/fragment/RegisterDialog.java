/*
 * Builds an alert dialog that shows a mobile number above a positive and a negative button. The
 * number is passed through the fragment arguments in newInstance and read back in onCreateDialog.
 * Each button gets a listener object built from this dialog. Callers attach a
 * RegisterDialogListener through setListener.
 */
package com.velvano.eve.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velvano.eve.R;

import unnamed.RegisterDialogCancelListener;
import unnamed.RegisterDialogConfirmListener;

public class RegisterDialog extends DialogFragment {

    public interface RegisterDialogListener {
        void onConfirm();

        void onCancel();
    }

    private String mobile;

    final String tag = RegisterDialog.class.getName();

    public RegisterDialogListener listener;

    public RegisterDialogListener getListener() {
        return listener;
    }

    public void setListener(RegisterDialogListener listener) {
        this.listener = listener;
    }

    public static RegisterDialog newInstance(String mobile) {
        RegisterDialog dialog = new RegisterDialog();
        Bundle args = new Bundle();
        // The number is kept in the arguments rather than a field, so it survives the fragment
        // being recreated.
        args.putString("mobile", mobile);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_register_code, null);
        // Requires creation through newInstance: without a "mobile" argument, get returns null and
        // toString fails.
        mobile = getArguments().get("mobile").toString();
        TextView mobileView = (TextView) view.findViewById(R.id.dialog_register_phone);
        Log.i(tag, mobile);
        mobileView.setText(mobile);
        builder.setView(view);
        builder.setPositiveButton("确定", new RegisterDialogConfirmListener(this))
                .setNegativeButton("取消", new RegisterDialogCancelListener(this));
        return builder.create();
    }

}
