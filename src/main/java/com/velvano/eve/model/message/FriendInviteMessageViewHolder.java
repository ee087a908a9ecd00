/*
 * ViewHolder for the friend invite entry in the message list. Tapping the row opens
 * FriendInviteActivity_. Tapping mark-as-read marks the friend table's unread rows as read, zeroes
 * the unread count on the FriendInviteMessage kept in the item view's tag, and then posts two
 * events: a MessageFragmentEvent with code 2 and this row's position, and a MainActivityEvent with
 * code 1.
 */
package com.velvano.eve.model.message;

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
                EveDBHelper dbHelper = EveDBHelper.getInstance(context);
                FriendTable friendTable = (FriendTable) dbHelper.getTable("friend");
                FriendTable.Query query = new FriendTable.Query();
                // Integer.MAX_VALUE lifts the size limit so no unread row is cut off by the query
                // size.
                query.size = Integer.MAX_VALUE;
                query.isRead = false;
                friendTable.markAsRead(dbHelper.getWritableDatabase(), context, query);
                ((FriendInviteMessage) itemView.getTag()).setUnReadCount(0);
                EventBus eBus = EventBus.getDefault();
                // Position is read at click time and is RecyclerView.NO_POSITION if the row is no
                // longer in the adapter.
                eBus.post(new MessageFragment.MessageFragmentEvent(2, getAdapterPosition()));
                eBus.post(new MainActivity.MainActivityEvent(1));

            }
        });
    }
}
