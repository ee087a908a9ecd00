/*
 * Copies the whole text of the shown topic to the clipboard when the copy choice is made, then
 * shows a toast and dismisses the dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velvano.eve.fragment.TextCopyDialog;
import com.velvano.tools.NotificationHelper;

class TextCopyDialogActions implements TextCopyDialog.TextCopyDialogListener {
    final TextCopyLongClickListener parent;
    final TextCopyDialog dialog;

    TextCopyDialogActions(TextCopyLongClickListener parent, TextCopyDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCopyClick() {
        // The content is read at copy time from the activity's topic, reached through the
        // long-click listener's header holder.
        String text = parent.holder2.adapter.activity.topic.getContent();
        ClipboardManager clipboard = (ClipboardManager) parent.holder2.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        NotificationHelper.toast(parent.holder2.adapter.activity, "复制成功!");
        dialog.dismiss();
    }
}
