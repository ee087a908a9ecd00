/*
 * Asks for confirmation before deleting the topic in the tapped row of the live list, handing the
 * topic and its current position to DeleteConfirmListener as the positive action; the negative
 * button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;

public class TopicDeleteClickListener implements View.OnClickListener {
 final LiveActivity.LiveAdapter.TopicViewHolder holder;
   final LiveActivity.LiveAdapter adapter;

   public TopicDeleteClickListener(LiveActivity.LiveAdapter.TopicViewHolder holder, LiveActivity.LiveAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // getAdapterPosition returns -1 for a row being removed or not yet laid out, so an invalid
        // position shows no dialog at all.
        if(position >= 0 && position < this.holder.adapter.activity.items.size()) {
            Topic topic = (Topic)(this.holder.adapter.activity.items.get(position)).getData();
            (new AlertDialog.Builder(this.holder.adapter.activity)).setMessage("\u786e\u5b9a\u8981\u5220\u9664\u56de\u590d\uff1f").setNegativeButton("\u53d6\u6d88", null).setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener(this, topic, position)).show();
        }

    }
}
