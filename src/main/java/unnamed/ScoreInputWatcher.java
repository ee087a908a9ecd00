/*
 * Keeps the recommendation condition in step with the score field. After each edit, the text is
 * stored as either the score or the rank, depending on the condition's current mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvano.eve.activity.RecommendActivity;

public class ScoreInputWatcher implements TextWatcher {
    final RecommendActivity.RecommendAdapter adapter;
    final RecommendActivity activity;

    public ScoreInputWatcher(RecommendActivity.RecommendAdapter adapter, RecommendActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // isDigitsOnly returns true for empty text, so emptiness is checked separately. Empty or
        // non-digit text, such as 61a, clears the active value.
        if (TextUtils.isEmpty(editable.toString()) || !TextUtils.isDigitsOnly(editable.toString())) {
            if (this.adapter.outerActivity.condition.isScoreMode()) {
                this.adapter.outerActivity.condition.setScore(null);
            } else {
                this.adapter.outerActivity.condition.setRank(null);
            }
        } else if (this.adapter.outerActivity.condition.isScoreMode()) {
            // For example, 612 in score mode stores score 612 and leaves the rank untouched.
            this.adapter.outerActivity.condition.setScore(Integer.valueOf(editable.toString()));
        } else {
            this.adapter.outerActivity.condition.setRank(Integer.valueOf(editable.toString()));
        }
    }
}
