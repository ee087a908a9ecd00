/*
 * Receives the live page's main topic. On success the topic is stored on the activity before
 * initAll builds the page. On error a toast shows the message and the activity finishes.
 */
package unnamed;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

public class MainTopicCallback implements LiveViewModel.ReadMainTopicListener {

    final LiveActivity activity;

    public MainTopicCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Topic topic) {
        activity.topic = topic;
        activity.initAll();
    }

    @Override
    public void error(String errMsg) {
        NotificationHelper.toast(activity, errMsg);
        activity.finish();
    }

}
