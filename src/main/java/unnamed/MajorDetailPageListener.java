package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.activity.MajorDetailActivity;

/**
 * Only page selection matters here. It forwards the selected index to selectPage.
 */
public class MajorDetailPageListener implements ViewPager.OnPageChangeListener {
 final MajorDetailActivity activity;

   public MajorDetailPageListener(MajorDetailActivity activity) {
      this.activity = activity;
   }

   public void onPageScrolled(int i, float v, int i2) {
   }

   public void onPageSelected(int i) {
      this.activity.selectPage(i);
   }

   public void onPageScrollStateChanged(int i) {
   }

}
