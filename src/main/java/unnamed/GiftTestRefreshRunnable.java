/*
 * Starts a refresh by code. setRefreshing(true) only shows the spinner and does not call
 * onRefresh, so both calls are made.
 */
package unnamed;

import com.velvano.eve.fragment.GiftTestFragment;

public class GiftTestRefreshRunnable implements Runnable {

    final GiftTestFragment fragment;

    public GiftTestRefreshRunnable(GiftTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.onRefresh();
    }
}
