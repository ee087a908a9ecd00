/*
 * Opens the comment action dialog on a long press. It finds the comment by the index stored in the
 * pressed view's tag and offers delete only to that comment's author.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.fragment.CommentDialog;
import com.velvano.eve.pojo.TopicComment;

import java.util.List;

public class CommentLongClickListener implements View.OnLongClickListener {
    final TopicDetailActivity activity;
    final List comments;

    public CommentLongClickListener(TopicDetailActivity activity, List comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag must hold an Integer index into comments; a missing tag or a tag of another type
        // fails here.
        int position = (Integer) v.getTag();
        TopicComment comment = (TopicComment) comments.get(position);
        CommentDialog commentDialog = new CommentDialog();
        // The account id is compared as text, e.g. id 42 shows delete only when getUserNumber()
        // returns "42".
        commentDialog.setNeedShowDelete(String.valueOf(comment.getAccountId()).equals(activity.getUserNumber()));
        commentDialog.setCommentDialogListener(new CommentDialogActions(this, comment, commentDialog, position));
        commentDialog.show(activity.getSupportFragmentManager(), null);
        // Returning true consumes the long press, so the view gets no click from it.
        return true;
    }
}
