/*
 * Handles the copy and delete choices of the dialog that a long press on a comment opens. Copy
 * puts the comment's content on the clipboard and shows a toast. Delete asks the view model to
 * delete the comment, then removes it from the shared list and redraws the list without waiting
 * for the answer. Both choices close the dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velvano.eve.fragment.CommentDialog;
import com.velvano.eve.pojo.TopicComment;
import com.velvano.tools.NotificationHelper;

class CommentDialogCallback implements CommentDialog.CommentDialogListener {

    final CommentLongClickListener2 owner;
    final TopicComment comment;
    final CommentDialog dialog;
    final int commentIndex;

    CommentDialogCallback(
            CommentLongClickListener2 owner,
            TopicComment comment,
            CommentDialog dialog,
            int commentIndex
    ) {
        this.owner = owner;
        this.comment = comment;
        this.dialog = dialog;
        this.commentIndex = commentIndex;
    }

    @Override
    public void onCopyClick() {
        String text = comment.getContent();
        ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clipData);
        NotificationHelper.toast(owner.activity, "复制成功!");
        dialog.dismiss();
    }

    @Override
    public void onDeleteClick() {
        owner.activity.viewModel.deleteComment(comment, new DeleteCommentListener(this));
        // The local removal happens at once, so a failed delete only produces the error toast from
        // DeleteCommentListener.
        owner.comments.remove(commentIndex);
        owner.activity.recyclerView.getAdapter().notifyDataSetChanged();
        dialog.dismiss();
    }

}
