/*
 * Opens a copy/delete dialog on a long press of a comment. The view's tag indexes the shared
 * comments list. CommentDialogCallback then acts on whichever option is chosen.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.fragment.CommentDialog;
import com.velvano.eve.pojo.TopicComment;

import java.util.List;

public class CommentLongClickListener2 implements View.OnLongClickListener {

    final LiveActivity activity;
    final List comments;

    public CommentLongClickListener2(LiveActivity activity, List comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public boolean onLongClick(View v) {
        int commentIndex = (Integer) v.getTag();
        final TopicComment comment = (TopicComment) comments.get(commentIndex);
        CommentDialog commentDialog = new CommentDialog();
        // Delete is offered only when the comment's account id, turned into a string, equals the
        // current user's number.
        commentDialog.setNeedShowDelete(String.valueOf(comment.getAccountId()).equals(activity.getUserNumber()));
        commentDialog.setCommentDialogListener(new CommentDialogCallback(this, comment, commentDialog, commentIndex));
        commentDialog.show(activity.getSupportFragmentManager(), null);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
