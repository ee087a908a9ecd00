/*
 * Forwards each page the pager settles on to the activity's selectPage, the same call
 * MajorDetailTabRunnable uses for the first page; scroll progress and scroll-state changes are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.velvano.eve.activity.MajorDetailActivity;

public class MajorDetailPageListener implements ViewPager.OnPageChangeListener {
 final MajorDetailActivity activity;

   public MajorDetailPageListener(MajorDetailActivity activity) {
      this.activity = activity;
   }

   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public void onPageSelected(int position) {
      this.activity.selectPage(position);
   }

   public void onPageScrollStateChanged(int state) {
   }

}
