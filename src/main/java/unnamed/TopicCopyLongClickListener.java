/*
 * Long-pressing a reply row opens the text copy dialog. The dialog's listener gets this object and
 * the dialog, so it can find the row and close the dialog.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.fragment.TextCopyDialog;

public class TopicCopyLongClickListener implements View.OnLongClickListener {

    final TopicDetailActivity.TopicAdapter.TopicViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public TopicCopyLongClickListener(TopicDetailActivity.TopicAdapter.TopicViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        final TextCopyDialog dialog = new TextCopyDialog();
        dialog.setTextCopyDialogListener(new CopyDialogListener2(this,dialog));
        dialog.show(holder.adapter.activity.getSupportFragmentManager(), null);
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
