/*
 * Copies the text of a reply row to the clipboard when the copy dialog's copy action is chosen,
 * reaching the row through the long-click listener that created the dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.velvano.eve.fragment.TextCopyDialog;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

class CopyDialogListener2 implements TextCopyDialog.TextCopyDialogListener{

    final TopicCopyLongClickListener parent;
    final TextCopyDialog dialog;

    CopyDialogListener2(TopicCopyLongClickListener parent,TextCopyDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCopyClick() {
        int position = parent.holder.getAdapterPosition();
        // getAdapterPosition is -1 when the row is no longer bound; in that case, or if the list
        // has shrunk, nothing is copied and the dialog stays open.
        if(position < 0 || position >= parent.holder.adapter.activity.itemArray.size())
            return;

        String content = ((Topic) parent.holder.adapter.activity.itemArray.get(position).getData()).getContent();
        ClipboardManager clipboard = (ClipboardManager) parent.holder.adapter.activity.getSystemService(parent.holder.adapter.activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", content);
        clipboard.setPrimaryClip(clip);
        NotificationHelper.toast(parent.holder.adapter.activity,"复制成功!");
        dialog.dismiss();
    }
}
