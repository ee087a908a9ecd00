/*
 * Likes the reply in a row for a signed-in user, or shows the login dialog to a guest.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class LikeTopicClickListener implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.TopicViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public LikeTopicClickListener(TopicDetailActivity.TopicAdapter.TopicViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!UserHelper.isLogin(holder.adapter.activity))
            NotificationHelper.loginDialog(holder.adapter.activity);
        else {
            int position = holder.getAdapterPosition();
            // A position of -1 means the holder is no longer bound; such taps, and positions past
            // the list end, are ignored.
            if(position < 0 || position >= holder.adapter.activity.itemArray.size())
                return;

            Topic topic = (Topic) holder.adapter.activity.itemArray.get(position).getData();
            holder.adapter.activity.viewModel.likeTopic(topic);
            // Updates the topic at once without waiting for the request: the flag is set and the
            // count is raised by one, for example 7 to 8, then only this row is redrawn.
            topic.setLiked(true);
            topic.setLikeNum(topic.getLikeNum() + 1);
            holder.adapter.notifyItemChanged(position);
        }
    }
}
