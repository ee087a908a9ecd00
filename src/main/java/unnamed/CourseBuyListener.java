/*
 * Fills the activity's course list from paged view-model results. Page 1 resets the list to a
 * single type-1 item, and each course is inserted just before the last item, so that item always
 * stays at the end. If the list then has no type-2 item, a type-0 item is inserted before the last
 * one; errors only show a toast.
 */
package unnamed;

import com.velvano.eve.activity.CourseBuyActivity;
import com.velvano.eve.mvvm.model.CourseBuyViewModel;
import com.velvano.eve.pojo.Course;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class CourseBuyListener implements CourseBuyViewModel.CourseListener {

    final CourseBuyActivity activity;

    public CourseBuyListener(CourseBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Course> result, int page) {

        if (page == 1) {
            activity.items.clear();
            activity.items.add(new ItemData(1, null));
        }

        for (Course course : result) {
            // Inserting at size()-1 keeps the trailing item last: with items [trailing], three
            // courses land at indexes 0, 1 and 2, and the trailing item moves to index 3.
            activity.items.add(activity.items.size() - 1, new ItemData(2, course));
        }

        if (activity.items.isEmptyOfType(2)) {
            activity.items.add(activity.items.size() - 1, new ItemData(0, null));
        }

        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        NotificationHelper.toast(activity, message);
    }

}
