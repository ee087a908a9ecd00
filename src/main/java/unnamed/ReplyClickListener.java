/*
 * Makes the tapped comment the reply target on the bottom bar, finding it by the Integer index in
 * the view's tag.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.TopicComment;

import java.util.List;

public class ReplyClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final List comments;
    final Topic topic;

    public ReplyClickListener(TopicDetailActivity activity, List comments, Topic topic) {
        this.activity = activity;
        this.comments = comments;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        TopicComment comment = (TopicComment) comments.get(position);
        // SubmitClickListener later sends this comment's getParentId() as the parent number.
        activity.bottomBar.setReplyTarget(true, topic, comment);
    }
}
