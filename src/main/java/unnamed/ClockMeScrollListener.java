/*
 * Loads more clock history as the list scrolls, handing results to the activity's history
 * listener.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.ClockMeActivity;

public class ClockMeScrollListener extends RecyclerView.OnScrollListener {

    final ClockMeActivity activity;

    public ClockMeScrollListener(ClockMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The recycler view must use a LinearLayoutManager or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
        // Runs on every onScrolled call, so a read is requested each time a scroll event arrives
        // while the last adapter position is visible.
        if (lastVisibleItemIndex == activity.items.size() - 1) {
            activity.viewModel.readMyClocks(activity.historyListener);
        }
    }
}
