/*
 * Loads the next page of older messages when a scroll leaves the first item fully visible. This
 * stops once the view model reports the end of history.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.QAActivity;

public class HistoryScrollListener extends RecyclerView.OnScrollListener {
    final QAActivity activity;

    public HistoryScrollListener(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!this.activity.viewModel.isEndOfHistory()) {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                // Each qualifying scroll event sends a request. The cast above needs the
                // RecyclerView to use a LinearLayoutManager.
                this.activity.viewModel.readHistoryMessage(this.activity.historyListener);
            }
        }
    }
}
