/*
 * Runnable that turns on the swipe-refresh spinner, then calls the fragment's onRefresh to reload
 * the news.
 */
package unnamed;

import com.velvano.eve.fragment.NewsListFragment;

public class NewsRefreshTask implements Runnable {
    final NewsListFragment fragment;

    public NewsRefreshTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
