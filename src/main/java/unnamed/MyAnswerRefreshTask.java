/*
 * Runnable that turns on the swipe-refresh spinner, then calls the fragment's onRefresh, so the
 * reload shows as in progress.
 */
package unnamed;

import com.velvano.eve.fragment.MyTopicAnswerFragment;

public class MyAnswerRefreshTask implements Runnable {
    final MyTopicAnswerFragment fragment;

    public MyAnswerRefreshTask(MyTopicAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
