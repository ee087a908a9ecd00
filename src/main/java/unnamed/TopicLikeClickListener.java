/*
 * Records a like for the tapped topic: without a login the login dialog opens, otherwise the view
 * model is asked to like it and the row reflects the change immediately.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class TopicLikeClickListener implements View.OnClickListener {
 final LiveActivity.LiveAdapter.TopicViewHolder holder;
   final LiveActivity.LiveAdapter adapter;

   public TopicLikeClickListener(LiveActivity.LiveAdapter.TopicViewHolder holder, LiveActivity.LiveAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

    public void onClick(View view) {
        if(!UserHelper.isLogin(this.holder.adapter.activity)) {
            NotificationHelper.loginDialog(this.holder.adapter.activity);
        } else {
            int position = this.holder.getAdapterPosition();
            // An out-of-range or -1 position is skipped so items is never indexed with it.
            if(position >= 0 && position < this.holder.adapter.activity.items.size()) {
                Topic topic = (Topic)(this.holder.adapter.activity.items.get(position)).getData();
                this.holder.adapter.activity.viewModel.likeTopic(topic);
                // The liked flag and count are updated locally before any reply, and only this row
                // is redrawn; e.g. 9 likes become 10 on screen.
                topic.setLiked(true);
                topic.setLikeNum(topic.getLikeNum() + 1);
                this.holder.adapter.notifyItemChanged(position);
            }

        }
    }
}
