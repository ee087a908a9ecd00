/*
 * Shows a title-less dialog with two choices, picking an existing image or capturing a new one.
 * Each button gets a click listener object built on this dialog. The stored
 * PickImageDialogListener declares one callback per choice.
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

import unnamed.PickImageCaptureClickListener;
import unnamed.PickImagePickClickListener;

/**
 * 选择图片或拍照对话框。
 */
public class PickImageDialog extends DialogFragment {

    /**
     * Null until set; it is public, so the click listener objects can reach it.
     */
    public PickImageDialogListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before inflating
        // the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_pick_image, container);
        view.findViewById(R.id.pick_image).setOnClickListener(new PickImagePickClickListener(this));
        view.findViewById(R.id.capture_image).setOnClickListener(new PickImageCaptureClickListener(this));
        return view;
    }

    public PickImageDialogListener getPickImageDialogListener() {
        return listener;
    }

    public void setPickImageDialogListener(PickImageDialogListener listener) {
        this.listener = listener;
    }

    public interface PickImageDialogListener {
        void onPickImageClick();

        void onCaptureImageClick();
    }

}
