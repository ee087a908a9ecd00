/*
 * Keeps the guide's page dots in step with the pager. Only page selection is acted on: the new
 * page index goes straight to updateDots, and both scroll callbacks are left empty on purpose.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.activity.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {

        activity.updateDots(index);
    }

}
