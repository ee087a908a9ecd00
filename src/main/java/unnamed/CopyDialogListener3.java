/*
 * Copies a long-pressed text message to the clipboard when the copy dialog fires its copy action,
 * then shows a toast and closes the dialog. The message is reached through the long-click
 * listener's holder, so it is looked up at the row's position at copy time, not at long-press
 * time.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velvano.eve.fragment.TextCopyDialog;
import com.velvano.tools.NotificationHelper;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

class CopyDialogListener3 implements TextCopyDialog.TextCopyDialogListener {

    final MessageLongClickListener holder;
    final TextCopyDialog dialog;

    CopyDialogListener3(MessageLongClickListener holder, TextCopyDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onCopyClick() {
        int position = holder.holder.getAdapterPosition();
        // If the position is -1 (the row is no longer bound) or past the end of the list, the
        // method returns without copying and the dialog stays open.
        if (position < 0 || position >= holder.holder.adapter.activity.messages.size()) {
            return;
        }

        EMMessage message = (EMMessage) holder.holder.adapter.activity.messages.get(position).getData();
        TextMessageBody textBody = (TextMessageBody) message.getBody();
        String text = textBody.getMessage();

        // 从单击事件中添加到剪切板
        ClipboardManager myClipboard = (ClipboardManager) holder.holder.adapter.activity.getSystemService(
                Context.CLIPBOARD_SERVICE);

        // The label only describes the clip. The message text is what gets pasted.
        ClipData myClip = ClipData.newPlainText("Copied Text", text);
        myClipboard.setPrimaryClip(myClip);

        NotificationHelper.toast(holder.holder.adapter.activity, "复制成功!");

        dialog.dismiss();
    }
}
