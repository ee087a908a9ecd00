/*
 * Tracks the image pager's selected page. onPageSelected stores the new index on the activity
 * before calling updatePageIndicator, so the indicator reads the updated currentPosition. The
 * scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.activity.ImageExploreActivity;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageExploreActivity activity;

    public ImagePageChangeListener(ImageExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        activity.currentPosition = position;
        activity.updatePageIndicator();
    }

}
