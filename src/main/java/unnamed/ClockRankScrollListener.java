/*
 * Asks the rank fragment's view model for more rank data whenever a scroll event finds the list's
 * last row visible, passing the fragment's listener to receive the result.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.ClockRankFragment;

public class ClockRankScrollListener extends RecyclerView.OnScrollListener {
    final ClockRankFragment fragment;

    public ClockRankScrollListener(ClockRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = manager.findLastVisibleItemPosition();
        // With an empty list, size() - 1 is -1, which equals the no-visible-row result of
        // findLastVisibleItemPosition, so readRank runs then too.
        if (position == fragment.items.size() - 1) {
            fragment.viewModel.readRank(fragment.listener);
        }
    }

}
