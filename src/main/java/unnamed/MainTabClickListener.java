/*
 * Click handler forwarding the clicked view to the main activity's onTabClick, the same call the
 * filter, menu and search handlers make.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MainActivity_;

public class MainTabClickListener implements View.OnClickListener {
 final MainActivity_ activity;

   public MainTabClickListener(MainActivity_ activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.onTabClick(v);
   }
}
