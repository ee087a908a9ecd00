/*
 * Requests more courses through readAllcourse, with the fragment's course listener, whenever a
 * scroll event finds the last list row visible.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.GiftTestFragment;

public class GiftTestScrollListener extends RecyclerView.OnScrollListener {
    final GiftTestFragment fragment;

    public GiftTestScrollListener(GiftTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = manager.findLastVisibleItemPosition();
        // Any onScrolled call that sees the last row issues a request, including small scrolls
        // while that row stays in view.
        if (position == fragment.items.size() - 1) {
            fragment.viewModel.readAllcourse(fragment.courseListener);
        }
    }
}
