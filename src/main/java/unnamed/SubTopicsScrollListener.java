/*
 * Loads the next page of sub topics when the list is scrolled to its last item.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.TopicDetailActivity;

public class SubTopicsScrollListener extends RecyclerView.OnScrollListener {
    final TopicDetailActivity activity;

    public SubTopicsScrollListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // No load starts while a refresh is shown, when the view model reports the end, or when no
        // item of type 4 or 5 exists.
        if (activity.refreshLayout.isRefreshing() || activity.viewModel.isEnd() || (activity.itemArray.isEmptyOfType(4) && activity.itemArray.isEmptyOfType(5))) {
            return;
        } else if (layoutManager.findLastVisibleItemPosition() != activity.itemArray.size() - 1) {
            return;
        }
        activity.viewModel.readSubTopics(activity.readSubTopicsListener);
    }
}
