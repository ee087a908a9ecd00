/*
 * Loads the next page of topics when the list is scrolled to its end.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.PersonCenterActivity;

public class PersonCenterScrollListener extends RecyclerView.OnScrollListener {
    final PersonCenterActivity activity;

    public PersonCenterScrollListener(PersonCenterActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The load is skipped while a page is loading or after the last page, so repeated scroll
        // events don't start duplicate loads.
        if (!this.activity.viewModel.isTopicLoading() && !this.activity.viewModel.isTopicEnd()) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // A load starts only when the last visible position is the final index; with 20 items,
            // that means position 19.
            if (manager.findLastVisibleItemPosition() == (this.activity.items.size() - 1)) {
                this.activity.loadTopics();
            }
        }
    }
}
