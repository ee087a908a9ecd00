/*
 * Reacts to each finished edit of the search box. Empty text hides the hints, and any other text
 * starts a hint request whose answer comes back through a SearchHintCallback tied to this watcher.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvano.eve.activity.SchoolSearchActivity;

/**
 * Asks for school name hints as the search text changes; clearing the text hides them.
 */
public class SearchHintHolder implements TextWatcher {
    final SchoolSearchActivity activity;

    public SearchHintHolder(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty does not trim, so text made only of spaces still requests hints.
        if (TextUtils.isEmpty(s)) {
            activity.showHints(false, null);
        } else {
            activity.viewModel.getSearchHint(s.toString(), new SearchHintCallback(this));
        }
    }
}
