/*
 * Reacts to the hint fragment of the major search screen: choosing a hint and cancelling both hide
 * the hints first, and only a choice then passes the chosen text to selectHint.
 */
package unnamed;

import com.velvano.eve.activity.MajorSearchActivity;
import com.velvano.eve.fragment.MajorSearchHintFragment;

public class MajorSearchHintSelectListener implements MajorSearchHintFragment.SearchHintListener {
 final MajorSearchActivity activity;

   public MajorSearchHintSelectListener(MajorSearchActivity activity) {
      this.activity = activity;
   }

   public void onHintSelected(String hint) {
      this.activity.showHints(false, null);
      this.activity.selectHint(hint);
   }

   public void onCancel() {
      this.activity.showHints(false, null);
   }
}
