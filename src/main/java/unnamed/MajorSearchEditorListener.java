/*
 * Starts a search on the major search screen when the keyboard action key reports the search
 * action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.velvano.eve.activity.MajorSearchActivity;

public class MajorSearchEditorListener implements TextView.OnEditorActionListener {
 final MajorSearchActivity activity;

   public MajorSearchEditorListener(MajorSearchActivity activity) {
      this.activity = activity;
   }

   @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if (actionId == 3) {
            this.activity.performSearch();
            // True marks the action as consumed; any other action returns false so the editor's
            // default handling still runs.
            return true;
        }
        return false;
    }

}
