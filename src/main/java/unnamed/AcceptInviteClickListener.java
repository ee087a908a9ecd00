/*
 * Accepts the friend invite shown in one row of the invite list. It sends the acceptance through
 * the activity's view model, marks the invite as added, writes it to the "friend" table, and
 * redraws only that row. The row is found from the view holder's current adapter position, so the
 * holder must still be bound to an item when clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.FriendInviteActivity;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.pojo.FriendInviteNotify;

public class AcceptInviteClickListener implements View.OnClickListener {

    final FriendInviteActivity.FriendInviteAdapter.FriendInviteViewHolder viewHolder;
    final FriendInviteActivity.FriendInviteAdapter adapter;

    public AcceptInviteClickListener(FriendInviteActivity.FriendInviteAdapter.FriendInviteViewHolder viewHolder, FriendInviteActivity.FriendInviteAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        FriendInviteNotify invite = (FriendInviteNotify) viewHolder.adapter.activity.items.get(viewHolder.getAdapterPosition()).getData();

        //向服务器发送同意好友请求
        viewHolder.adapter.activity.viewModel.acceptInvitation(invite.getEasemobId());
        // The flag is set before the table update so the stored record and the redrawn row both
        // show the invite as accepted. RefuseInviteClickListener reads the same flag to decide
        // whether to notify the server.
        invite.setAdded(true);
        EveDBHelper helper = EveDBHelper.getInstance(viewHolder.adapter.activity);
        FriendTable friendTable = (FriendTable) helper.getTable("friend");
        friendTable.update(helper.getWritableDatabase(), viewHolder.adapter.activity, invite);
        viewHolder.adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }

}
