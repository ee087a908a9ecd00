package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvano.eve.activity.MajorSearchActivity;

/**
 * Asks for major name hints as the user types; empty text hides them.
 */
public class MajorHintOwner implements TextWatcher {
    final MajorSearchActivity activity;

    public MajorHintOwner(MajorSearchActivity activity) {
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
        // Trimmed, so text of only spaces counts as empty and hides the hints.
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Empty text asks the server nothing.
            activity.showHints(false, null);
        } else if (!text.equals(activity.query)) {
            // Text set by a search itself (a hint or a history entry) asks for no hints.
            activity.viewModel.getSearchHint(text, new MajorHintListener(this));
        }
    }
}
