/*
 * Loads the next page of sub-topics when the user scrolls so that the last list item is visible.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.LiveActivity;

public class LiveScrollListener extends RecyclerView.OnScrollListener {

    final LiveActivity activity;

    public LiveScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // All four checks must pass: no refresh is in progress, the view model has not reached its
        // end, at least one item of type 4 or 5 is present, and the last position is visible.
        if (
                //预加载Topic
                !activity.refreshLayout.isRefreshing()
                        && !activity.viewModel.isEnd()
                        && !(activity.items.isEmptyOfType(4) && activity.items.isEmptyOfType(5))
                        && layoutManager.findLastVisibleItemPosition() == activity.items.size() - 1
                ) {
            activity.viewModel.readSubTopics(activity.readSubTopicsListener);
        }
    }

}
