/*
 * ViewHolder for one chat conversation with a friend in the message list. Every click handler
 * reads the FriendMessage that the binder stored as the item view's tag, and delete and
 * mark-as-read use the chat username from its account info as the conversation key in
 * EMChatManager. Tapping the row opens ChatActivity_ with the account info as the "accountInfo"
 * extra. Delete removes the conversation; mark-as-read marks its messages read and zeroes the
 * model's unread count. Both then post a MessageFragmentEvent with this row's position (code 1 for
 * delete, 2 for mark-as-read) and a MainActivityEvent with code 1.
 */
package com.velvano.eve.model.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.fragment.MessageFragment;
import com.velvano.eve.model.AccountInfo;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import de.greenrobot.event.EventBus;

public class FriendMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView time;
    public TextView sub;
    public ImageView profileImageView;
    public TextView unreadCount;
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
                FriendMessage friendMessage = (FriendMessage) itemView.getTag();
                // Throws if the tag, its account info or that info's chat part is null, so the
                // binder must store a complete FriendMessage.
                String username = friendMessage.getAccountInfo().getEasemob().getUsername();
                EMChatManager.getInstance().deleteConversation(username);
                EventBus eBus = EventBus.getDefault();
                // Position is read at click time, after the conversation is gone; it is
                // RecyclerView.NO_POSITION if the row has already left the adapter.
                eBus.post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
                // Both handlers post this same event after the fragment event, so the main screen
                // hears of every delete and mark-as-read.
                eBus.post(new MainActivity.MainActivityEvent(1));
            }
        });

        markAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendMessage friendMessage = (FriendMessage) itemView.getTag();
                String username = friendMessage.getAccountInfo().getEasemob().getUsername();
                EMConversation conversation = EMChatManager.getInstance().getConversation(username);
                conversation.markAllMessagesAsRead();
                // Zeroed before the events are posted, so a rebind triggered by them shows no
                // unread count.
                friendMessage.setUnReadCount(0);
                EventBus eBus = EventBus.getDefault();
                eBus.post(new MessageFragment.MessageFragmentEvent(2, getAdapterPosition()));
                eBus.post(new MainActivity.MainActivityEvent(1));
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendMessage friendMessage = (FriendMessage) itemView.getTag();
                AccountInfo accountInfo = friendMessage.getAccountInfo();
                // Only the account info is handed over; the chat screen gets no conversation
                // object from this holder.
                ChatActivity_.intent(context).extra("accountInfo", accountInfo).start();
            }
        });
    }
}
