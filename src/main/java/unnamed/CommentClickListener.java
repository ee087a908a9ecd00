/*
 * Turns a tap on a comment into a reply to it. The view's tag indexes the shared comments list,
 * and that comment, with its topic, becomes the comment panel's reply target.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.TopicComment;

import java.util.List;

public class CommentClickListener implements View.OnClickListener {

    final LiveActivity activity;
    final List comments;
    final Topic topic;

    public CommentClickListener(LiveActivity activity, List comments, Topic topic) {
        this.activity = activity;
        this.comments = comments;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer within the bounds of comments, or the cast or get throws.
        int commentIndex = (Integer) v.getTag();
        TopicComment comment = (TopicComment) comments.get(commentIndex);
        activity.commentPanel.setReplyTarget(true, topic, comment );
    }

}
