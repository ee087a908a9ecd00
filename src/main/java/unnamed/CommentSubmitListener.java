/*
 * Sends the comment panel's input, either as a new sub-topic with the panel's pending images or as
 * a reply under the main topic. Both paths first mark the panel as sending and refresh it.
 * NewSubTopicListener or NewCommentListener clears that flag when the view model answers.
 */
package unnamed;

import android.net.Uri;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;

import java.util.ArrayList;
import java.util.List;

public class CommentSubmitListener implements LiveActivity.CommentCallback {

    final LiveActivity activity;

    public CommentSubmitListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String content, List<LiveActivity.PendingImage> images) {
        activity.commentPanel.sending = true;
        activity.commentPanel.refresh();
        // The URIs come from activity.imagePanel.images, not from the images parameter.
        // SendCommentClickListener passes that same list.
        List<Uri> uris = new ArrayList<>();
        for (LiveActivity.PendingImage image : activity.imagePanel.images) {
            uris.add(image.uri);
        }
        activity.viewModel.newSubTopic(content, uris, new NewSubTopicListener(this));
    }

    @Override
    public void onReply(Integer parentId, String content, Topic targetTopic) {
        activity.commentPanel.sending = true;
        activity.commentPanel.refresh();
        activity.viewModel.newTopicComment(activity.topic.getId(), parentId, content, new NewCommentListener(this, targetTopic) );
    }

}
