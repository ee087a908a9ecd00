/*
 * Fills the gift test list from pages of courses. Page 1 resets the items to three fixed rows of
 * types 2, 3 and 1. Each page then inserts its courses as type-4 rows before the last row, adds a
 * type-0 row if no course rows exist, and refreshes the whole adapter. Success and error both stop
 * the refresh spinner.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.GiftTestFragment;
import com.velvano.eve.mvvm.model.GiftTestViewModel;
import com.velvano.eve.pojo.Course;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class GiftTestCourseListener implements GiftTestViewModel.CourseListener {
    final GiftTestFragment fragment;

    public GiftTestCourseListener(GiftTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Course> courses, int page) {
        fragment.refreshLayout.setRefreshing(false);
        if (page == 1) {
            fragment.items.clear();
            fragment.items.add(new ItemData<Course>(2, null));
            fragment.items.add(new ItemData<Course>(3, null));
            fragment.items.add(new ItemData<Course>(1, null));
        }
        for (Course course : courses) {
            // Inserting at size() - 1 keeps the type-1 row last. For example, items [2,3,1] plus
            // two courses become [2,3,4,4,1].
            fragment.items.add(fragment.items.size() - 1,
                    new ItemData<>(4, course));
        }
        // This checks the whole list, not just this page, so an empty later page adds nothing
        // while earlier courses remain.
        if (fragment.items.isEmptyOfType(4)) {
            fragment.items.add(fragment.items.size() - 1,
                    new ItemData<Course>(0, null));
        }

        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String err) {
        fragment.refreshLayout.setRefreshing(false);
        NotificationHelper.toast(fragment.getActivity(), err);
    }
}
