/*
 * Requests more test results from the view model whenever a scroll leaves the list's last row
 * visible.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.activity.TestResultActivity;

public class TestResultScrollListener extends RecyclerView.OnScrollListener {

    final TestResultActivity activity;

    public TestResultScrollListener(TestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        int lastVisibleItem = manager.findLastVisibleItemPosition();

        // Nothing here blocks repeats, so each scroll callback while the last row is visible calls
        // readTestResult again.
        if (lastVisibleItem == activity.items.size() - 1) {
            activity.viewModel.readTestResult(activity.resultListener);
        }
    }
}
