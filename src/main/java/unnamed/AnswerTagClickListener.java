/*
 * Sends the question stored as a String tag on the clicked view. The send goes through the
 * activity that owns the answer row's adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;

public class AnswerTagClickListener implements View.OnClickListener {
    final QAActivity.MessageAdapter.AnswerViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public AnswerTagClickListener(QAActivity.MessageAdapter.AnswerViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a String for this cast to succeed.
        this.holder.outerAdapter.outerActivity.sendQuestion((String) view.getTag());
    }
}
