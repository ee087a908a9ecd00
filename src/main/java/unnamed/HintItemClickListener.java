/*
 * Passes the tapped hint's text to the question hint fragment's listener. The text is looked up in
 * the fragment's questionHints by the holder's current adapter position, so the rows and that list
 * must stay in the same order.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.QuestionHintFragment;

public class HintItemClickListener implements View.OnClickListener {
    final QuestionHintFragment.QuestionHintAdapter.HintViewHolder viewHolder;
    final QuestionHintFragment.QuestionHintAdapter adapter;

    public HintItemClickListener(QuestionHintFragment.QuestionHintAdapter.HintViewHolder viewHolder, QuestionHintFragment.QuestionHintAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing and the hint list is not read.
        if (viewHolder.adapter.fragment.listener != null) {
            String hint = viewHolder.adapter.fragment.questionHints.get(viewHolder.getAdapterPosition());

            viewHolder.adapter.fragment.listener.onHintSelected(hint);
        }
    }
}
