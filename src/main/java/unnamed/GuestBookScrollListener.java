/*
 * Loads the next guest book page when a scroll shows the last row, but only while the view model
 * is neither loading nor at its end.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.GuestBookFragment;

public class GuestBookScrollListener extends RecyclerView.OnScrollListener {
    final GuestBookFragment fragment;

    public GuestBookScrollListener(GuestBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // These checks stop repeated scroll events from sending a second request while one is
        // still running. They also stop requests once the last page has arrived.
        if (!fragment.viewModel.isLoading() && !fragment.viewModel.isEnd()) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = manager.findLastVisibleItemPosition();
            if (position == fragment.items.size() - 1) {
                fragment.viewModel.nextPageOfGuestBook(fragment.readListener);
            }
        }
    }

}
