/*
 * Keeps the carousel's page indicators and close button in step with the selected page. The scroll
 * callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.CarouselActivity;

public class CarouselPageListener implements ViewPager.OnPageChangeListener {

    final CarouselActivity activity;

    public CarouselPageListener(CarouselActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the indicator at the selected index gets the selected drawable. If the position is
        // past the end of the list, none does.
        for (int j = 0; j < activity.indicators.size(); j++) {
            if (position == j) {
                activity.indicators.get(j).setImageResource(R.drawable.carousel_indicator_selected);
            } else {
                activity.indicators.get(j).setImageResource(R.drawable.carousel_indicator);
            }
        }

        // The close button shows only at index 2, the third page. Every other page hides it with
        // GONE, which frees its layout space.
        activity.closeButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
