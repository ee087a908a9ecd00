/*
 * Passes a click on the copy control to the comment dialog's listener as onCopyClick.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.CommentDialog;

public class CommentCopyClickListener implements View.OnClickListener {

    final CommentDialog dialog;

    public CommentCopyClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's listener may be unset, and then the click does nothing.
        if (dialog.listener != null) {
            dialog.listener.onCopyClick();
        }
    }

}
