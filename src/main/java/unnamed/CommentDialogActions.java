/*
 * Carries out the copy and delete choices of the dialog shown by a long press on one comment. It
 * holds the comment, that comment's index in the shared comments list and the dialog, and it
 * reaches the activity through the parent listener. Both actions dismiss the dialog last.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velvano.eve.fragment.CommentDialog;
import com.velvano.eve.pojo.TopicComment;
import com.velvano.tools.NotificationHelper;

class CommentDialogActions implements CommentDialog.CommentDialogListener {
    final CommentLongClickListener parent;
    final TopicComment comment;
    final CommentDialog dialog;
    /**
     * The index read from the pressed view's tag; onDeleteClick removes the entry at this index.
     */
    final int position;

    CommentDialogActions(CommentLongClickListener parent, TopicComment comment, CommentDialog dialog, int position) {
        this.parent = parent;
        this.comment = comment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onCopyClick() {
        String text = comment.getContent();
        ClipboardManager clipboard = (ClipboardManager) parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        NotificationHelper.toast(parent.activity, "复制成功!");
        dialog.dismiss();
    }

    @Override
    public void onDeleteClick() {
        // The delete request goes out first and its outcome arrives in DeleteCommentCallback, but
        // the local list and the adapter change at once without waiting for it.
        parent.activity.viewModel.deleteComment(comment, new DeleteCommentCallback(this));
        parent.comments.remove(position);
        parent.activity.recyclerView.getAdapter().notifyDataSetChanged();
        dialog.dismiss();
    }
}
