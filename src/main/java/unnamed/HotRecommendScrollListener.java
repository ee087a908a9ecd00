/*
 * Asks the view model for more recommendations when scrolling brings the last row into view.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.HotRecommendFragment;

public class HotRecommendScrollListener extends RecyclerView.OnScrollListener {
    final HotRecommendFragment fragment;

    public HotRecommendScrollListener(HotRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The last row is the footer that HotRecommendListener keeps at the end of the items.
        int position = manager.findLastVisibleItemPosition();
        //如果page是list的结尾，就直接向服务器请求新内容
        if (!fragment.refreshLayout.isRefreshing() && !fragment.viewModel.isEnd() &&
                position == fragment.items.size() - 1) {

            // This runs only when no refresh is in progress and the view model is not at its end,
            // so this listener sends no extra request during a reload or after the last page.
            fragment.viewModel.recommendMore(fragment.schoolRecommendListener);
        }
    }

}
