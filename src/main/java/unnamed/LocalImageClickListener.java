/*
 * Opens the image viewer on the local copy of a sent image message when its chat row is tapped.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.activity.ImageExploreActivity_;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;

public class LocalImageClickListener implements View.OnClickListener {

    final ChatActivity.MessageAdapter.SentImageHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public LocalImageClickListener(ChatActivity.MessageAdapter.SentImageHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns NO_POSITION (-1) when the holder has no current position,
        // such as during a layout change. The tap is then ignored.
        if (position < 0) {
            return;
        }
        // The row's data is cast to EMMessage and its body to ImageMessageBody, so this holder
        // must only be bound to image messages.
        EMMessage message = (EMMessage) holder.adapter.activity.messages.get(position).getData();
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        String localUrl = body.getLocalUrl();
        // The viewer receives a one-element array holding the local path.
        ImageExploreActivity_.intent(holder.adapter.activity)
                .extra("imageUrls", new String[]{localUrl})
                .start();
    }
}
