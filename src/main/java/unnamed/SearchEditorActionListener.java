/*
 * Starts a school search when the keyboard's search action fires on the text field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvano.eve.activity.SchoolSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SchoolSearchActivity activity;

    public SearchEditorActionListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
            // Returning true marks the search action as handled. Any other action returns false,
            // so the text view keeps its default handling for it.
            return true;
        }
        return false;
    }
}
