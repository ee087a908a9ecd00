/*
 * Opens the person center for the account that sent the clicked invite. It reads the invite at the
 * view holder's current adapter position and passes its account id under the key "AccountId".
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.FriendInviteActivity;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.pojo.FriendInviteNotify;

public class ViewPersonClickListener implements View.OnClickListener {

    final FriendInviteActivity.FriendInviteAdapter.FriendInviteViewHolder viewHolder;
    final FriendInviteActivity.FriendInviteAdapter adapter;

    public ViewPersonClickListener(FriendInviteActivity.FriendInviteAdapter.FriendInviteViewHolder viewHolder, FriendInviteActivity.FriendInviteAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        FriendInviteNotify invite = (FriendInviteNotify) viewHolder.adapter.activity.items.get(viewHolder.getAdapterPosition()).getData();

        //跳转到个人中心
        PersonCenterActivity_.intent(viewHolder.adapter.activity).extra("AccountId", invite.getAccountInfo().getAccountId()).start();
    }

}
