/*
 * When run, switches the school topic detail refresh layout into its refreshing state.
 */
package unnamed;

import com.velvano.eve.activity.SchoolTopicDetailActivity;

public class TopicRefreshRunnable implements Runnable {

    final SchoolTopicDetailActivity activity;

    public TopicRefreshRunnable(SchoolTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setIsRefreshing(true);
    }
}
