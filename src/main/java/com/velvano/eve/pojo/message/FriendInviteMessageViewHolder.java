/*
 * Binds the friend-invite row. Tapping the row opens FriendInviteActivity_. The mark-as-read
 * control marks unread entries in the friend table, resets the unread count on the
 * FriendInviteMessage stored as the row's tag, and then posts two events: a MessageFragmentEvent
 * with code 2 and the adapter position, and a MainActivityEvent with code 1. The binder must set
 * the tag to a FriendInviteMessage before any click, or the cast fails.
 */
package com.velvano.eve.pojo.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.FriendInviteActivity_;
import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.fragment.MessageFragment;

import de.greenrobot.event.EventBus;

public class FriendInviteMessageViewHolder extends RecyclerView.ViewHolder {

    public TextView friendItemTime;
    public TextView friendItemSub;
    public TextView unreadCount;
    public View friendMarkAsRead;

    public FriendInviteMessageViewHolder(final Context context, final View itemView) {
        super(itemView);
        friendItemTime = (TextView) itemView.findViewById(R.id.friend_invite_time);
        friendItemSub = (TextView) itemView.findViewById(R.id.friend_invite_sub);
        unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
        friendMarkAsRead = itemView.findViewById(R.id.friend_invite_mark_as_read);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendInviteActivity_.intent(context).start();
            }
        });
        friendMarkAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveDBHelper helper = EveDBHelper.getInstance(context);
                FriendTable friendTable = (FriendTable) helper.getTable("friend");
                FriendTable.Query query = new FriendTable.Query();
                // The query asks for unread entries with the largest possible size before it is
                // passed to markAsRead.
                query.size = Integer.MAX_VALUE;
                query.isRead = false;
                // The stored rows are marked first. The tag's in-memory count is then set to 0,
                // and both happen before either event is posted.
                friendTable.markAsRead(helper.getWritableDatabase(), context, query);
                ((FriendInviteMessage) itemView.getTag()).setUnReadCount(0);
                EventBus eventBus = EventBus.getDefault();
                // Code 2 matches the mark-as-read row in FriendMessageViewHolder, while the delete
                // controls in these holders post code 1.
                eventBus.post(new MessageFragment.MessageFragmentEvent(2, getAdapterPosition()));
                eventBus.post(new MainActivity.MainActivityEvent(1));
            }
        });
    }
}
