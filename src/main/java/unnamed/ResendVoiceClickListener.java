/*
 * Resends a sent voice message when its row is tapped, using the activity's view model and send
 * listener. It then redraws that row.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.easemob.chat.EMMessage;

public class ResendVoiceClickListener implements View.OnClickListener {

    final ChatActivity.MessageAdapter.SentVoiceHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public ResendVoiceClickListener(ChatActivity.MessageAdapter.SentVoiceHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // Clicks without a position or on a position no longer inside the message list are ignored.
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
