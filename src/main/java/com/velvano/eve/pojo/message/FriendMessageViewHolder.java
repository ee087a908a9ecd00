/*
 * Binds one chat-conversation row with a friend. Each handler reads the FriendMessage from the
 * row's tag at click time and uses the Easemob username from its AccountInfo as the conversation
 * key. Delete removes the conversation through EMChatManager. Mark-as-read marks all of its
 * messages read and zeroes the cached unread count. Each then posts a MessageFragmentEvent (1 for
 * delete, 2 for mark-as-read) with the adapter position, followed by MainActivityEvent(1). Tapping
 * the row opens ChatActivity_ with the AccountInfo as an extra.
 */
package com.velvano.eve.pojo.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.fragment.MessageFragment;
import com.velvano.eve.pojo.AccountInfo;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import de.greenrobot.event.EventBus;

public class FriendMessageViewHolder extends RecyclerView.ViewHolder {

    public ImageView profileImageView;
    public TextView name;
    public TextView sub;
    public TextView unreadCount;
    public TextView time;
    public View delete;
    public View markAsRead;

    public FriendMessageViewHolder(final Context context, final View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
        time = (TextView) itemView.findViewById(R.id.time);
        sub = (TextView) itemView.findViewById(R.id.sub);
        profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
        unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
        delete = itemView.findViewById(R.id.delete);
        markAsRead = itemView.findViewById(R.id.mark_as_read);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read inside the click, not in the constructor, because a recycled
                // holder gets a new tag on each bind.
                FriendMessage friendMessage = (FriendMessage) itemView.getTag();
                String username = friendMessage.getAccountInfo().getEasemob().getUsername();
                EMChatManager.getInstance().deleteConversation(username);
                EventBus eventBus = EventBus.getDefault();
                // Code 1 is the same one the question-and-answer row posts after its delete.
                eventBus.post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
                eventBus.post(new MainActivity.MainActivityEvent(1));
            }
        });
        markAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendMessage friendMessage = (FriendMessage) itemView.getTag();
                String username = friendMessage.getAccountInfo().getEasemob().getUsername();
                // The conversation is looked up by the same username that the delete handler uses.
                EMConversation value = EMChatManager.getInstance().getConversation(username);
                value.markAllMessagesAsRead();
                // Zeroes the in-memory count after the SDK marks the messages, so the bound item
                // matches without a reload.
                friendMessage.setUnReadCount(0);
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(new MessageFragment.MessageFragmentEvent(2, getAdapterPosition()));
                eventBus.post(new MainActivity.MainActivityEvent(1));
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendMessage friendMessage = (FriendMessage) itemView.getTag();
                AccountInfo accountInfo = friendMessage.getAccountInfo();
                // The chat screen receives the whole AccountInfo, not just the username.
                ChatActivity_.intent(context).extra("accountInfo", accountInfo).start();
            }
        });
    }
}
