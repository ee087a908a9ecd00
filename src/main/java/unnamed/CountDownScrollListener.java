package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.CountDownFragment;

/**
 * Loads the next sign-in rank page once the loading row at the end is visible.
 */
public class CountDownScrollListener extends RecyclerView.OnScrollListener {

    final CountDownFragment fragment;

    public CountDownScrollListener(CountDownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes a LinearLayoutManager; any other manager throws here.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Checked on every scroll event. With no items both sides are -1, so a read still fires.
        if (!fragment.loadEnd && manager.findLastVisibleItemPosition() == fragment.items.size() - 1)
            fragment.readNextPage();
    }
}
