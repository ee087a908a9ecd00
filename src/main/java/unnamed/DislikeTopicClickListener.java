/*
 * Dislikes the topic shown in the detail header rather than a list row; guests get the login
 * dialog instead.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class DislikeTopicClickListener implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.HeaderViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public DislikeTopicClickListener(TopicDetailActivity.TopicAdapter.HeaderViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!UserHelper.isLogin(holder.adapter.activity))
            NotificationHelper.loginDialog(holder.adapter.activity);
        else {
            holder.adapter.activity.viewModel.dislikeTopic(holder.adapter.activity.topic);
            // The activity's topic is updated locally at once: the flag is set and the count is
            // raised by one.
            holder.adapter.activity.topic.setDisliked(true);
            holder.adapter.activity.topic.setDislikeNum(holder.adapter.activity.topic.getDislikeNum() + 1);
            // Hands the changed topic to finishWithTopic, then redraws item 0, the header, and
            // turns the floating heads off.
            holder.adapter.activity.finishWithTopic(holder.adapter.activity.topic);
            holder.adapter.notifyItemChanged(0);
            holder.adapter.activity.showFloatingHeads(false);
        }
    }
}
