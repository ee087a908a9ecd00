/*
 * Runnable that shows the swipe-refresh spinner first, then calls the fragment's onRefresh to
 * reload the quest topics.
 */
package unnamed;

import com.velvano.eve.fragment.MyTopicQuestFragment;

public class MyQuestRefreshTask implements Runnable {
    final MyTopicQuestFragment fragment;

    public MyQuestRefreshTask(MyTopicQuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
