package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvano.eve.activity.LiveActivity;

/**
 * Keeps the comment panel's content in step with its input, so send is enabled only with text.
 */
public class CommentInputWatcher implements TextWatcher {
    final LiveActivity.CommentInputPanel holder;
    final LiveActivity activity;

    public CommentInputWatcher(LiveActivity.CommentInputPanel holder, LiveActivity activity) {
        this.holder = holder;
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
        // Stored first so refresh works from the new text.
        holder.content = s.toString();
        // Runs after every edit, including deletions down to empty.
        holder.refresh();
    }
}
