/*
 * Handles the main topic read for the topic detail screen. On success the topic is stored and then
 * shown. On error the message is toasted and the activity is finished, closing the screen.
 */
package unnamed;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

public class TopicDetailListener implements TopicDetailViewModel.ReadMainTopicListener {

    final TopicDetailActivity activity;

    public TopicDetailListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Topic topic) {
        activity.topic = topic;
        activity.showTopic();
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(activity, msg);
        activity.finish();
    }
}
