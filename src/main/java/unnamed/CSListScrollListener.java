/*
 * Requests more online customer-service accounts whenever the list is scrolled with its last item
 * visible.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.CSListIndexActivity;

public class CSListScrollListener extends RecyclerView.OnScrollListener {
    final CSListIndexActivity activity;

    public CSListScrollListener(CSListIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Example: with 11 items the request fires once position 10 is visible, and again on each
        // further scroll event while it stays visible.
        if (lastItem == activity.dataArray.size() - 1) {
            activity.viewModel.readAllOnlineCS(activity.onlineListener);
        }
    }
}
