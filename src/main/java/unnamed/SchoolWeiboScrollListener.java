/*
 * Triggers the next weibo read once the last list position scrolls into view, unless the view
 * model reports that a load is in progress or that no more data is left.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.SchoolWeiboFragment;

public class SchoolWeiboScrollListener extends RecyclerView.OnScrollListener {
    final SchoolWeiboFragment fragment;

    public SchoolWeiboScrollListener(SchoolWeiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.viewModel.isLoading() || fragment.viewModel.isEnd()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        // With 21 items, a last visible index of 20 fires readWeibos, and the fragment's read
        // listener then merges the results.
        if (lastIndex == fragment.items.size() - 1) {
            fragment.viewModel.readWeibos(fragment.readListener);
        }
    }
}
