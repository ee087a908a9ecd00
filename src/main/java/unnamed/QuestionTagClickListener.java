/*
 * Sends the suggestion stored as a String tag on the clicked view as a new question. The send goes
 * through the activity that owns the suggestion row's adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;

public class QuestionTagClickListener implements View.OnClickListener {
    final QAActivity.MessageAdapter.SuggestionViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public QuestionTagClickListener(QAActivity.MessageAdapter.SuggestionViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.holder.outerAdapter.outerActivity.sendQuestion((String) view.getTag());
    }
}
