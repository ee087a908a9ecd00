/*
 * Shows a small untitled dialog with a copy action and an optional delete action. The caller must
 * set the delete flag and listener before the view is created, because onCreateView reads the flag
 * once and the click listeners are given this fragment, presumably to reach the listener through
 * its getter.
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

import unnamed.CommentCopyClickListener;
import unnamed.CommentDeleteClickListener;

public class CommentDialog extends DialogFragment {
    /**
     * Read only in onCreateView. Changing it after the view exists has no effect until the view is
     * created again.
     */
    boolean needShowDelete = false;
    public CommentDialogListener listener;

    public boolean isNeedShowDelete() {
        return needShowDelete;
    }

    public void setNeedShowDelete(boolean needShowDelete) {
        this.needShowDelete = needShowDelete;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar, which must happen before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_comment, container);
        view.findViewById(R.id.copy_text).setOnClickListener(new CommentCopyClickListener(this));
        View deleteView = view.findViewById(R.id.delete);
        // When delete is not allowed, the delete view is hidden and gets no click listener at all.
        if (needShowDelete) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new CommentDeleteClickListener(this));
        } else {
            deleteView.setVisibility(View.GONE);
        }
        return view;
    }

    public CommentDialogListener getCommentDialogListener() {
        return listener;
    }

    public void setCommentDialogListener(CommentDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two actions. onDeleteClick applies only when the delete view is shown.
     */
    public interface CommentDialogListener {
        void onCopyClick(); //拷贝

        void onDeleteClick(); //删除

    }
}
