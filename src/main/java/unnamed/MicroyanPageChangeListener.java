/*
 * On every page selection it sets up the floating buttons for the new current page, then tells the
 * fragment that a page was selected, in that order.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.fragment.MicroyanFragment;

public class MicroyanPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MicroyanFragment fragment;

    public MicroyanPageChangeListener(MicroyanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.setupFabsForCurrentPage();
        fragment.notifyPagerSelected();
    }
}
