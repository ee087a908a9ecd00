/*
 * Copies the text of a question row to the clipboard when the copy action of its long-press dialog
 * is chosen, then shows a confirming toast and closes that dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velvano.eve.fragment.TextCopyDialog;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.tools.NotificationHelper;

class QuestionCopyDialogListener implements TextCopyDialog.TextCopyDialogListener {
    final QuestionLongClickListener parent;
    final TextCopyDialog dialog;

    QuestionCopyDialogListener(QuestionLongClickListener parent, TextCopyDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCopyClick() {
        int pos = this.parent.holder.getAdapterPosition();
        // Skips the copy when the holder has no position (-1) or the list has shrunk. The dialog
        // then stays open.
        if (pos >= 0 && pos < this.parent.holder.outerAdapter.outerActivity.messageItems.size()) {
            // For a question, the QAMessage wraps the question text itself as a String.
            String text = (String) ((QAMessage) this.parent.holder.outerAdapter.outerActivity.messageItems.get(pos).getData()).getData();
            ((ClipboardManager) this.parent.holder.outerAdapter.outerActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", text));
            NotificationHelper.toast(this.parent.holder.outerAdapter.outerActivity, "复制成功!");
            this.dialog.dismiss();
        }
    }
}
