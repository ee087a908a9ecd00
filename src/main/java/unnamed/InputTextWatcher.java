package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvano.eve.activity.TopicDetailActivity;

/**
 * Keeps the bottom bar's content in step with its input, so send is enabled only with text.
 */
public class InputTextWatcher implements TextWatcher {
    final TopicDetailActivity.BottomBar holder;
    final TopicDetailActivity activity;

    public InputTextWatcher(TopicDetailActivity.BottomBar holder, TopicDetailActivity activity) {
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
        // Stored first, so clear sees the new text.
        holder.content = s.toString();
        // Runs after every edit, even when the text becomes empty.
        holder.clear();
    }
}
