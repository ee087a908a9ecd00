/*
 * Click handler that makes the hint list of the major search screen visible, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorSearchActivity;

public class MajorSearchButtonListener implements View.OnClickListener {
 final MajorSearchActivity activity;

   public MajorSearchButtonListener(MajorSearchActivity activity) {
      this.activity = activity;
   }

   @Override
    public void onClick(View v) {
        this.activity.setHintsVisible(true);
    }

}
