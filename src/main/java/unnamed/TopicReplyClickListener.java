/*
 * Sets the tapped topic as the reply target of the live activity's comment panel, passing true and
 * a null third argument to setReplyTarget; the row position is read at click time.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;

public class TopicReplyClickListener implements View.OnClickListener {
 final LiveActivity.LiveAdapter.TopicViewHolder holder;
   final LiveActivity.LiveAdapter adapter;

   public TopicReplyClickListener(LiveActivity.LiveAdapter.TopicViewHolder holder, LiveActivity.LiveAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

   public void onClick(View view) {
      Topic topic = (Topic)(this.holder.adapter.activity.items.get(this.holder.getAdapterPosition())).getData();
      this.holder.adapter.activity.commentPanel.setReplyTarget(true, topic, null);
   }
}
