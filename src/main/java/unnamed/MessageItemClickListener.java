/*
 * Opens the topic a message refers to in the detail screen and marks the message read locally.
 * Both steps look up the row by getAdapterPosition at tap time.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.activity.TopicMessageActivity;
import com.velvano.eve.pojo.TopicMsg;

public class MessageItemClickListener implements View.OnClickListener {

    final TopicMessageActivity.TopicMessageAdapter.TopicMessageViewHolder holder;
    final TopicMessageActivity.TopicMessageAdapter adapter;

    public MessageItemClickListener(TopicMessageActivity.TopicMessageAdapter.TopicMessageViewHolder holder, TopicMessageActivity.TopicMessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TopicMsg  message = (TopicMsg) holder.adapter.activity.items.get(holder.getAdapterPosition()).getData();
        TopicDetailActivity_.intent(holder.adapter.activity).extra("topic", message.getOriginTopic()).start();
        // Only an unread message is changed and its row redrawn; the read flag is set on the item,
        // and no request is sent here.
        if (!message.isRead()) {
            message.setRead(true);
            holder.adapter.activity.recyclerView.getAdapter().notifyItemChanged(holder.getAdapterPosition());
        }
    }
}
