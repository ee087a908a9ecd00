/*
 * Click handler that calls onSecondClick on the generated major search activity for any click.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorSearchActivity_;

public class MajorSearchSecondClickListener implements View.OnClickListener {
 final MajorSearchActivity_ activity;

   public MajorSearchSecondClickListener(MajorSearchActivity_ activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.onSecondClick();
   }
}
