/*
 * Refuses and removes one invite from the list. The server is told only about invites not yet
 * accepted. The matching record is deleted from the "friend" table by its easemob id, and the row
 * is removed from the list and the adapter.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.FriendInviteActivity;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.pojo.FriendInviteNotify;

public class RefuseInviteClickListener implements View.OnClickListener {

    final FriendInviteActivity.FriendInviteAdapter adapter;
    final FriendInviteActivity.FriendInviteAdapter.FriendInviteViewHolder viewHolder;


    public RefuseInviteClickListener(FriendInviteActivity.FriendInviteAdapter.FriendInviteViewHolder viewHolder, FriendInviteActivity.FriendInviteAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition returns a negative value when the holder is no longer bound to an
        // item, for example during a removal, so the click is ignored.
        if (position < 0) {
            return;
        }
        FriendInviteNotify invite = (FriendInviteNotify) viewHolder.adapter.activity.items.get(position).getData();

        //向服务器发送拒绝好友请求
        if (invite.getAdded() == null || !invite.getAdded()) {
            // A null added flag counts as not accepted, so the refusal is sent in that case too.
            viewHolder.adapter.activity.viewModel.refuseInvitation(invite.getEasemobId());
        }
        //需要拒绝掉的application要从好友申请列表里面移除掉
        EveDBHelper helper = EveDBHelper.getInstance(viewHolder.adapter.activity);
        FriendTable friendTable = (FriendTable) helper.getTable("friend");

        FriendTable.Query query = new FriendTable.Query();
        query.easemobId = invite.getEasemobId();
        // The query matches on getEasemobId() alone.
        friendTable.delete(helper.getWritableDatabase(), viewHolder.adapter.activity, query);

        // The position read at the start is used for both the remove and the notification.
        viewHolder.adapter.activity.items.remove(position);
        viewHolder.adapter.notifyItemRemoved(position);

    }

}
