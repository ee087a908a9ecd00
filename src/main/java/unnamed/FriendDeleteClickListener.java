/*
 * When a friend row's delete control is clicked, reads that row's friend from the fragment items.
 * It then asks the view model to delete the friend by the username in the account's easemob info.
 * FriendDeleteTaskListener then removes the row or shows the error.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.FriendFragment;
import com.velvano.eve.pojo.Friend;

public class FriendDeleteClickListener implements View.OnClickListener {
    final FriendFragment.FriendAdapter.FriendItemViewHolder holder;
    final FriendFragment.FriendAdapter adapter;

    public FriendDeleteClickListener(FriendFragment.FriendAdapter.FriendItemViewHolder holder, FriendFragment.FriendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Friend friend = (Friend) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();
        String old = friend.getAccountInfo().getEasemob().getUsername();
        // The task listener is built here, before the delete starts, so it captures the row's item
        // while that item is still at the clicked position.
        holder.adapter.fragment.viewModel.deleteFriend(old, new FriendDeleteTaskListener(this));
    }
}
