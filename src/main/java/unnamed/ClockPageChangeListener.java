/*
 * Keeps the clock activity in step with the pager. When a page is selected, it refreshes that page
 * and then checks the matching tab. Scroll offset and state events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.activity.ClockActivity;

public class ClockPageChangeListener implements ViewPager.OnPageChangeListener {

    final ClockActivity activity;

    public ClockPageChangeListener(ClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.notifyPagerSelected(index);
        activity.checkRadio(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
