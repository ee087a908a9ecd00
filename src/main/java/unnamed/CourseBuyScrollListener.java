/*
 * Loads more purchased courses as the list scrolls, passing results to the activity's course
 * listener.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.CourseBuyActivity;

public class CourseBuyScrollListener extends RecyclerView.OnScrollListener {

    final CourseBuyActivity activity;

    public CourseBuyScrollListener(CourseBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The recycler view must use a LinearLayoutManager or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
        // Runs on every onScrolled call, so a read is requested each time a scroll event arrives
        // while the last adapter position is visible.
        if (lastVisibleItemIndex == activity.items.size() - 1) {
            activity.viewModel.readMyCourse(activity.courseListener);
        }
    }
}
