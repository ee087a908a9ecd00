/*
 * Opens the image viewer on the remote URL of a received image message when its chat row is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.eve.activity.ImageExploreActivity_;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;

public class RemoteImageClickListener implements View.OnClickListener {

    final ChatActivity.MessageAdapter.ReceivedImageHolder holder;
    final ChatActivity.MessageAdapter adapter;

    public RemoteImageClickListener(ChatActivity.MessageAdapter.ReceivedImageHolder holder, ChatActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The row's data is cast to EMMessage and its body to ImageMessageBody, so this holder
        // must only show image messages.
        EMMessage message = (EMMessage) holder.adapter.activity.messages.get(holder.getAdapterPosition()).getData();
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        // The viewer gets a one-element array with the remote URL, unlike the sent-image listener,
        // which passes the local path.
        String remoteUrl = body.getRemoteUrl();
        ImageExploreActivity_.intent(holder.adapter.activity)
                .extra("imageUrls", new String[]{remoteUrl})
                .start();
    }
}
