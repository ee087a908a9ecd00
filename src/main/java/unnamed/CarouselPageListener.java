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
    public void onPageSelected(int i) {
        // Exactly one indicator, the one at the selected index, gets the selected drawable; every
        // other indicator is reset.
        for (int j = 0; j < activity.indicators.size(); j++) {
            if (i == j) {
                activity.indicators.get(j).setImageResource(R.drawable.carousel_indicator_selected);
            } else {
                activity.indicators.get(j).setImageResource(R.drawable.carousel_indicator);
            }
        }

        // The close button shows only on page index 2 and is hidden on every other page.
        activity.closeButton.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }
}
