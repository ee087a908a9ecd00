/*
 * Requests the next page of recommendations when a scroll leaves the last item visible. It only
 * does so while no refresh is running and the view model is not at its end.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.SchoolRecommendFragment;

public class RecommendScrollListener extends RecyclerView.OnScrollListener {
    final SchoolRecommendFragment fragment;

    public RecommendScrollListener(SchoolRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!fragment.refreshLayout.isRefreshing() && !fragment.viewModel.isEnd()) {
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // With 21 items, more is requested once position 20 is visible; every scroll event
            // that meets this condition calls recommendMore again.
            if (lastPosition == fragment.items.size() - 1) {
                fragment.viewModel.recommendMore(fragment.recommendListener);
            }
        }
    }
}
