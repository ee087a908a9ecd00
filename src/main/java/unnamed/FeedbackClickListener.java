/*
 * Records a thumbs-up or thumbs-down on an answer row, using the Boolean tag of the clicked view,
 * and then redraws that row.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.QAMessage;

public class FeedbackClickListener implements View.OnClickListener {
    final QAActivity.MessageAdapter.AnswerViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public FeedbackClickListener(QAActivity.MessageAdapter.AnswerViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the message behind the row's current adapter position. The item data must be a
        // QAMessage wrapping an Answer.
        QAMessage message = (QAMessage) this.holder.outerAdapter.outerActivity.messageItems.get(this.holder.getAdapterPosition()).getData();
        // Feedback can only be given once per answer
        if (((Answer) message.getData()).getThumbUp() == null) {
            // The tag must be a non-null Boolean: true means up and false means down.
            boolean thumpUp = (Boolean) view.getTag();
            this.holder.outerAdapter.outerActivity.viewModel.answerFeedback(message, thumpUp);
            // Redraws only this row so it can show the recorded vote.
            this.holder.outerAdapter.outerActivity.messageList.getAdapter().notifyItemChanged(this.holder.getAdapterPosition());
        }
    }
}
