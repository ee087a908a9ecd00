/*
 * Opens the person center screen for the friend in the clicked row, passing that friend's account
 * id under the "AccountId" extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.FriendFragment;
import com.velvano.eve.pojo.Friend;

public class FriendItemClickListener implements View.OnClickListener {
    final FriendFragment.FriendAdapter.FriendItemViewHolder holder;
    final FriendFragment.FriendAdapter adapter;

    public FriendItemClickListener(FriendFragment.FriendAdapter.FriendItemViewHolder holder, FriendFragment.FriendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The item is picked by the holder's current adapter position, so the friend matches where
        // the row sits in fragment.items at click time.
        Friend friend = (Friend) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();
        Integer accountId = friend.getAccountInfo().getAccountId();
        PersonCenterActivity_.intent(holder.adapter.fragment).extra("AccountId", accountId).start();
    }
}
