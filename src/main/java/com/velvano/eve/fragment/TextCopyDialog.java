/*
 * A title-less dialog whose copy_text view, when clicked, is handled by a TextCopyClickListener
 * built around this dialog. Callers register a TextCopyDialogListener through
 * setTextCopyDialogListener, and the public field keeps it for code outside the class.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velvano.eve.R;

import unnamed.TextCopyClickListener;

/**
 * 复制文字对话框。
 */
public class TextCopyDialog extends DialogFragment {

    public TextCopyDialogListener textCopyDialogListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // first, ahead of inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_text_copy, container);
        view.findViewById(R.id.copy_text).setOnClickListener(new TextCopyClickListener(this));
        return view;
    }

    public void setTextCopyDialogListener(TextCopyDialogListener textCopyDialogListener) {
        this.textCopyDialogListener = textCopyDialogListener;
    }

    public interface TextCopyDialogListener {
        void onCopyClick();
    }

}
