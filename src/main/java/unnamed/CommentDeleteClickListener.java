/*
 * Passes a click on the delete control to the comment dialog's listener as onDeleteClick.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.CommentDialog;

public class CommentDeleteClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    public CommentDeleteClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When the dialog's listener is unset, the click is dropped and nothing is deleted.
        if (dialog.listener != null){
            dialog.listener.onDeleteClick();
        }
    }

}
