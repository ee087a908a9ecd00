/*
 * On a long press of a question row, shows a copy dialog. Its listener keeps both this object and
 * the dialog, so it can find the row and dismiss the dialog afterwards.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.fragment.TextCopyDialog;

public class QuestionLongClickListener implements View.OnLongClickListener {
    final QAActivity.MessageAdapter.QuestionViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public QuestionLongClickListener(QAActivity.MessageAdapter.QuestionViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        TextCopyDialog dialog = new TextCopyDialog();
        dialog.setTextCopyDialogListener(new QuestionCopyDialogListener(this, dialog));
        dialog.show(this.holder.outerAdapter.outerActivity.getSupportFragmentManager(), null);
        // Returning true consumes the event, so no click follows the long press.
        return true;
    }
}
