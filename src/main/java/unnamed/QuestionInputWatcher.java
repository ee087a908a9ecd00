/*
 * After each edit, passes the whole current text of the question input to readQuestionHints,
 * including an empty string when the field is cleared. The watcher itself filters nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvano.eve.activity.QAActivity;

/**
 * Keeps the typed question and asks for hints on every change.
 */
public class QuestionInputWatcher implements TextWatcher {
    final QAActivity activity;

    public QuestionInputWatcher(QAActivity activity) {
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
        this.activity.readQuestionHints(s.toString());
    }
}
