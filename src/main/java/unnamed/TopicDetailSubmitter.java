/*
 * Starts the bottom bar's two send requests: a new sub topic with images, or a comment on the
 * topic. Each marks the bar as sending and clears it before calling the view model.
 * NewSubTopicCallback and NewCommentCallback reset that flag.
 */
package unnamed;

import android.net.Uri;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailSubmitter implements TopicDetailActivity.SendListener {
    final TopicDetailActivity activity;

    public TopicDetailSubmitter(final TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendWithImages(String content, List<TopicDetailActivity.PendingImage> images) {
        activity.bottomBar.sending = true;
        // content is an immutable argument, so clearing the bar here does not change the text
        // being sent.
        activity.bottomBar.clear();
        List<Uri> list = new ArrayList<>();
        // The URIs are taken from the activity's image panel, in panel order.
        for (TopicDetailActivity.PendingImage pendingImage : activity.imagePanel.images) {
            list.add(pendingImage.uri);
        }
        activity.viewModel.newSubTopic(content, list, new NewSubTopicCallback(this));
    }

    @Override
    public void onSendComment(Integer parentNumber, String content, final Topic topic) {
        activity.bottomBar.sending = true;
        activity.bottomBar.clear();
        // The comment goes to the activity's topic id, and the reply topic is kept for
        // NewCommentCallback to update.
        activity.viewModel.newTopicComment(activity.topic.getId(), parentNumber, content, new NewCommentCallback(this, topic));
    }
}
