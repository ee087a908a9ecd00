/*
 * Loads the next page of search results once scrolling brings the last entry of the fragment's
 * items into view.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.MajorSearchResultFragment;

public class MajorSearchResultScrollListener extends RecyclerView.OnScrollListener {

    final MajorSearchResultFragment fragment;

    public MajorSearchResultScrollListener(MajorSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Nothing is requested while a refresh is running or once the view model reports the end,
        // which keeps this frequent callback from firing repeated loads.
        if (fragment.refreshLayout.isRefreshing() || fragment.viewModel.isEnd()) return;
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // With 12 items, seeing position 11, the trailing entry, calls searchMore with the
        // fragment's searchListener.
        if (lastVisibleItemPosition == fragment.items.size() - 1) {
            fragment.viewModel.searchMore(fragment.searchListener);
        }
    }
}
