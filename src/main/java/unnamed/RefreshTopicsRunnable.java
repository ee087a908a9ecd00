/*
 * Shows the refresh indicator, then reloads sub-topics through readSubTopicsListener with the
 * arguments true and false. ReadSubTopicsCallback's onSuccess turns the indicator off again.
 */
package unnamed;

import com.velvano.eve.activity.LiveActivity;

public class RefreshTopicsRunnable implements Runnable {

    final LiveActivity activity;

    public RefreshTopicsRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.viewModel.readSubTopics(activity.readSubTopicsListener, true, false);
    }

}
