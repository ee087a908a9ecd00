/*
 * Runnable that repeats the page-selection work: it sets up the floating buttons for the current
 * page, then notifies the fragment.
 */
package unnamed;

import com.velvano.eve.fragment.MicroyanFragment;

public class MicroyanRefreshTask implements Runnable {
    final MicroyanFragment fragment;

    public MicroyanRefreshTask(MicroyanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupFabsForCurrentPage();
        fragment.notifyPagerSelected();
    }
}
