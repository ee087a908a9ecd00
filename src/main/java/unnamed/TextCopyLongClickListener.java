/*
 * Shows the copy dialog on a long press of the topic header and wires its copy choice to
 * TextCopyDialogActions.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter;
import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter.HeaderViewHolder;
import com.velvano.eve.fragment.TextCopyDialog;

public class TextCopyLongClickListener implements View.OnLongClickListener {
    final HeaderViewHolder holder2;
    final TopicAdapter holder;

    public TextCopyLongClickListener(HeaderViewHolder holder2, TopicAdapter holder) {
        this.holder2 = holder2;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        TextCopyDialog textCopyDialog = new TextCopyDialog();
        textCopyDialog.setTextCopyDialogListener(new TextCopyDialogActions(this, textCopyDialog));
        textCopyDialog.show(holder2.adapter.activity.getSupportFragmentManager(), null);
        // Returning true consumes the long press, so the view gets no click from it.
        return true;
    }
}
