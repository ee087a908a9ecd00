/*
 * Tracks the app bar's vertical offset on the major detail screen, keeping the activity's expanded
 * and showMenu flags current and rebuilding the options menu only when showMenu flips.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.velvano.eve.activity.MajorDetailActivity;

public class MajorDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
 final MajorDetailActivity activity;

   public MajorDetailOffsetListener(MajorDetailActivity activity) {
      this.activity = activity;
   }

   public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
      // Only offset 0 counts as expanded; any scroll away sets the flag false.
      this.activity.expanded = verticalOffset == 0;
      // Offsets are zero or negative; with scrollRange 200, -210 hides the menu and -150 shows it
      // again, while exactly -200 changes nothing.
      if(verticalOffset < -this.activity.scrollRange && this.activity.showMenu) {
         this.activity.showMenu = false;
         this.activity.supportInvalidateOptionsMenu();
      } else if(verticalOffset > -this.activity.scrollRange && !this.activity.showMenu) {
         this.activity.showMenu = true;
         this.activity.supportInvalidateOptionsMenu();
      }

   }
}
