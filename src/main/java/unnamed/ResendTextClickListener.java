package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.easemob.chat.EMMessage;

/**
 * Resends the sent text message in the tapped row.
 */
public class ResendTextClickListener implements View.OnClickListener {

    final ChatActivity.MessageAdapter.SentTextHolder holder;

    public ResendTextClickListener(ChatActivity.MessageAdapter.SentTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A missing position, or a stale position past the list end, is ignored, so the
        // click does nothing.
        if (position < 0 || position >= holder.adapter.activity.messages.size()) {
            return;
        }

        // The item at this position must carry an EMMessage, or the cast throws.
        EMMessage message = (EMMessage) holder.adapter.activity.messages.get(position).getData();
        // After the resend request the row is redrawn so its send state updates.
        holder.adapter.activity.viewModel.resentMessage(message, holder.adapter.activity.sendMessageListener);
        holder.adapter.notifyItemChanged(position);
    }
}
