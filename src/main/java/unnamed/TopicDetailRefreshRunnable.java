/*
 * When run, turns on the refresh indicator and then asks the view model to read sub-topics with
 * the activity's listener and the flags true and false.
 */
package unnamed;

import com.velvano.eve.activity.TopicDetailActivity;

public class TopicDetailRefreshRunnable implements Runnable {

    final TopicDetailActivity activity;

    public TopicDetailRefreshRunnable(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.viewModel.readSubTopics(activity.readSubTopicsListener, true, false);
    }
}
