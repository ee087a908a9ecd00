/*
 * Shows the refresh indicator first and then calls the fragment's onRefresh, so a refresh started
 * in code looks like a user pull.
 */
package unnamed;

import com.velvano.eve.fragment.TopicListFragment;

public class TopicListRefreshRunnable implements Runnable {
    final TopicListFragment fragment;

    public TopicListRefreshRunnable(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
