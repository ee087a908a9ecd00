/*
 * Runnable that selects the first page of the major detail screen through the activity's
 * selectPage.
 */
package unnamed;

import com.velvano.eve.activity.MajorDetailActivity;

public class MajorDetailTabRunnable implements Runnable {
 final MajorDetailActivity activity;

   public MajorDetailTabRunnable(MajorDetailActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.selectPage(0);
   }
}
