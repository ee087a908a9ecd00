/*
 * Opens a TextCopyDialog on a long press of a topic row and wires it to a CopyDialogListener that
 * holds both this listener and the dialog, so the copy action can find the row and close the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.fragment.TextCopyDialog;

public class TopicLongClickListener implements View.OnLongClickListener {
 final LiveActivity.LiveAdapter.TopicViewHolder holder;
   final LiveActivity.LiveAdapter adapter;

   public TopicLongClickListener(LiveActivity.LiveAdapter.TopicViewHolder holder, LiveActivity.LiveAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

   public boolean onLongClick(View view) {
      TextCopyDialog dialog = new TextCopyDialog();
      dialog.setTextCopyDialogListener(new CopyDialogListener(this, dialog));
      dialog.show(this.holder.adapter.activity.getSupportFragmentManager(), (String)null);
      // True consumes the long press, so no click is delivered after it.
      return true;
   }
}
