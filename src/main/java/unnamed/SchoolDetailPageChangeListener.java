package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.activity.SchoolDetailActivity;

/**
 * Reacts to page changes in the school detail pager. The floating action button is shown only on
 * page index 5 and hidden on every other page, and then the activity is told the selected
 * position. Scroll callbacks do nothing.
 */
public class SchoolDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final SchoolDetailActivity activity;

    public SchoolDetailPageChangeListener(SchoolDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 5) {
            activity.fab.show();
        } else {
            activity.fab.hide();
        }
        activity.onPagerSelected2(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
