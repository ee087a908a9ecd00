/*
 * Toggles the app bar of the major detail screen with animation: collapses it when the activity's
 * expanded flag is true and expands it otherwise, using the flag MajorDetailOffsetListener keeps
 * current.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorDetailActivity;

public class MajorDetailExpandClickListener implements View.OnClickListener {
 final MajorDetailActivity activity;

   public MajorDetailExpandClickListener(MajorDetailActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.appBarLayout.setExpanded(!this.activity.expanded, true);
   }
}
