/*
 * On a long press of an answer row, opens a copy dialog. The dialog's listener holds both this
 * object and the dialog, so it can find the row and dismiss the dialog.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.fragment.TextCopyDialog;

public class AnswerLongClickListener implements View.OnLongClickListener {
    final QAActivity.MessageAdapter.AnswerViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public AnswerLongClickListener(QAActivity.MessageAdapter.AnswerViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        TextCopyDialog dialog = new TextCopyDialog();
        dialog.setTextCopyDialogListener(new AnswerCopyDialogListener(this, dialog));
        dialog.show(this.holder.outerAdapter.outerActivity.getSupportFragmentManager(), null);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
