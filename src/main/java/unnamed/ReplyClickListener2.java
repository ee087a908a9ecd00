/*
 * Passes the tapped row's reply to the bottom bar's setReplyTarget, with true and no third value.
 * The row is looked up by getAdapterPosition at tap time.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Topic;

public class ReplyClickListener2 implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.TopicViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public ReplyClickListener2(TopicDetailActivity.TopicAdapter.TopicViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Topic topic = (Topic) holder.adapter.activity.itemArray.get(holder.getAdapterPosition()).getData();
        holder.adapter.activity.bottomBar.setReplyTarget(true, topic, null);
    }
}
