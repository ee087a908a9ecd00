/*
 * Copies the text of the tapped topic to the system clipboard when the copy action of a
 * TextCopyDialog is chosen, reaching the list and activity through the long-click listener's view
 * holder. The dialog stays open when the holder no longer maps to a valid row.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.velvano.eve.fragment.TextCopyDialog;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

class CopyDialogListener implements TextCopyDialog.TextCopyDialogListener {
   final TopicLongClickListener longClickListener;
   final TextCopyDialog dialog;

   CopyDialogListener(TopicLongClickListener longClickListener, TextCopyDialog dialog) {
      this.longClickListener = longClickListener;
      this.dialog = dialog;
   }

   public void onCopyClick() {
      int position = this.longClickListener.holder.getAdapterPosition();
      // getAdapterPosition can be -1 or out of range once the list changes, so this check keeps
      // the lookup inside items; otherwise nothing is copied.
      if(position >= 0 && position < this.longClickListener.holder.adapter.activity.items.size()) {
         String content = ((Topic)this.longClickListener.holder.adapter.activity.items.get(position).getData()).getContent();
         ((ClipboardManager)this.longClickListener.holder.adapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", content));
         // The copy is confirmed with a fixed toast before the dialog closes.
         NotificationHelper.toast(this.longClickListener.holder.adapter.activity, "\u590d\u5236\u6210\u529f!");
         this.dialog.dismiss();
      }

   }
}
