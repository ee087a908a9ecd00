/*
 * Records a dislike for the tapped topic: logged-out users get the login dialog instead, while
 * logged-in users trigger the view model call and see the row updated at once.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class TopicDislikeClickListener implements View.OnClickListener {
 final LiveActivity.LiveAdapter.TopicViewHolder holder;
   final LiveActivity.LiveAdapter adapter;

   public TopicDislikeClickListener(LiveActivity.LiveAdapter.TopicViewHolder holder, LiveActivity.LiveAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

    public void onClick(View view) {
        if(!UserHelper.isLogin(this.holder.adapter.activity)) {
            NotificationHelper.loginDialog(this.holder.adapter.activity);
        } else {
            int position = this.holder.getAdapterPosition();
            // A stale or -1 adapter position is ignored rather than indexing items.
            if(position >= 0 && position < this.holder.adapter.activity.items.size()) {
                Topic topic = (Topic)(this.holder.adapter.activity.items.get(position)).getData();
                this.holder.adapter.activity.viewModel.dislikeTopic(topic);
                // The topic is changed locally without waiting for the view model, and
                // notifyItemChanged redraws only that row; e.g. a dislike count of 4 shows 5
                // immediately.
                topic.setDisliked(true);
                topic.setDislikeNum(topic.getDislikeNum() + 1);
                this.holder.adapter.notifyItemChanged(position);
            }

        }
    }
}
