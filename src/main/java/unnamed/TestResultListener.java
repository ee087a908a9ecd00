/*
 * Merges one page of test results into the activity's row list. Page 1 first clears the list down
 * to a single type 1 row. Each result becomes a type 2 row inserted before the last row. The
 * adapter is refreshed once at the end.
 */
package unnamed;

import com.velvano.eve.activity.TestResultActivity;
import com.velvano.eve.mvvm.model.TestResultViewModel;
import com.velvano.eve.pojo.TestResult;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class TestResultListener implements TestResultViewModel.ResultListener {

    final TestResultActivity activity;

    public TestResultListener(TestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TestResult> testResults, int page) {
        // For page 2 and later the existing rows and the trailing row stay, so new results follow
        // the earlier ones.
        if (page == 1) {
            activity.items.clear();
            activity.items.add(new ItemData(1, null));
        }

        for (TestResult result : testResults) {
            // With rows [T] and results R1 and R2, this gives [R1, R2, T].
            activity.items.add(activity.items.size() - 1, new ItemData(2, result));
        }

        // If no result rows and no type 0 row exist, a type 0 row is added before the trailing row.
        if (activity.items.isEmptyOfType(2) && activity.items.isEmptyOfType(0)) {
            activity.items.add(activity.items.size() - 1, new ItemData(0, null));
        }

        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        NotificationHelper.toast(activity, msg);
    }
}
