/*
 * Requests the next page of friend invites once scrolling brings the last list item into view. It
 * does nothing while the view model reports a load in progress or the end of the data.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.FriendInviteActivity;

public class InviteScrollListener extends RecyclerView.OnScrollListener {

    final FriendInviteActivity activity;

    public InviteScrollListener(FriendInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // This check stops repeated scroll events from starting a second request while one is
        // loading.
        if (activity.viewModel.isLoading() || activity.viewModel.isEnd()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

        // With 21 items, the next page is requested when position 20 is the last visible item. The
        // layout manager must be a LinearLayoutManager, as the cast above requires.
        if (lastVisibleItemPos == activity.items.size() - 1) {
            activity.viewModel.readInvites(activity.readInvitesListener);
        }

    }

}
