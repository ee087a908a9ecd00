/*
 * Opens a copy dialog when a text message row is long-pressed. The dialog's copy action goes to
 * CopyDialogListener3, which reads the message through this listener's holder.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.fragment.TextCopyDialog;

public class MessageLongClickListener implements View.OnLongClickListener {

    final ChatActivity.MessageAdapter.TextMessageHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public MessageLongClickListener(ChatActivity.MessageAdapter.TextMessageHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        TextCopyDialog copyDialog = new TextCopyDialog();
        copyDialog.setTextCopyDialogListener(new CopyDialogListener3(this, copyDialog));
        copyDialog.show(holder.adapter.activity.getSupportFragmentManager(), null);
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }
}
