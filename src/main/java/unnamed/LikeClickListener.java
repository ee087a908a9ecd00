/*
 * Likes the shown topic on tap, or asks a user who is not logged in to log in instead.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter;
import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter.HeaderViewHolder;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class LikeClickListener implements View.OnClickListener {
    final HeaderViewHolder holder2;
    final TopicAdapter holder;

    public LikeClickListener(HeaderViewHolder holder2, TopicAdapter holder) {
        this.holder2 = holder2;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!UserHelper.isLogin(holder2.adapter.activity)) {
            NotificationHelper.loginDialog(holder2.adapter.activity);
            return;
        }
        // The like request is sent and the topic is updated locally at once, without waiting for a
        // reply; for example, a count of 12 becomes 13.
        holder2.adapter.activity.viewModel.likeTopic(holder2.adapter.activity.topic);
        holder2.adapter.activity.topic.setLiked(true);
        holder2.adapter.activity.topic.setLikeNum(holder2.adapter.activity.topic.getLikeNum() + 1);
        // After the local update, the topic is passed to finishWithTopic, the header at adapter
        // position 0 is redrawn, and showFloatingHeads(true) is called.
        holder2.adapter.activity.finishWithTopic(holder2.adapter.activity.topic);
        holder2.adapter.notifyItemChanged(0);
        holder2.adapter.activity.showFloatingHeads(true);
    }
}
