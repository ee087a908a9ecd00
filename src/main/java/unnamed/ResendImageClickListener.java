/*
 * Resends a sent image message when its row is tapped, using the activity's view model and send
 * listener. It then redraws that row.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.easemob.chat.EMMessage;

public class ResendImageClickListener implements View.OnClickListener {

    final ChatActivity.MessageAdapter.SentImageHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public ResendImageClickListener(ChatActivity.MessageAdapter.SentImageHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A missing position and positions outside the message list are skipped, so a stale holder
        // does nothing.
        if (position < 0 || position >= holder.adapter.activity.messages.size()) {
            return;
        }

        EMMessage message = (EMMessage) holder.adapter.activity.messages.get(position).getData();
        // The same message object is resent, and the activity's shared sendMessageListener
        // receives the outcome.
        holder.adapter.activity.viewModel.resentMessage(message, holder.adapter.activity.sendMessageListener);
        // Rebinds only this row so its display reflects the resend.
        holder.adapter.notifyItemChanged(position);
    }
}
