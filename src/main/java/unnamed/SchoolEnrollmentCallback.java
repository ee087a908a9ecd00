/*
 * Rebuilds the enrollment list from the view model's result. The fragment's items are cleared and
 * each EnrollmentSet becomes a type 1 item. When none arrived, a single type 2 item with no data
 * is added, and then the whole RecyclerView is rebound.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolEnrollmentFragment;
import com.velvano.eve.mvvm.model.SchoolEnrollmentViewModel;
import com.velvano.eve.pojo.EnrollmentSet;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class SchoolEnrollmentCallback implements SchoolEnrollmentViewModel.ReadEnrollmentsListener{
    final SchoolEnrollmentFragment fragment;

    public SchoolEnrollmentCallback(SchoolEnrollmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(List<EnrollmentSet> enrollments) {
        // Clearing first makes a repeated load replace the rows instead of appending to them.
        fragment.items.clear();
        for(EnrollmentSet item: enrollments){
            fragment.items.add(new ItemData(1, item));
        }
        // no enrollment rows: show a single empty-state item
        if(fragment.items.isEmptyOfType(1)){
            fragment.items.add(new ItemData(2, null));
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String message) {
        // getActivity() returns null once the fragment is detached, for example when a load fails
        // after the user has left the screen; the message is then dropped.
        if(fragment.getActivity() != null ) {
            NotificationHelper.toast(fragment.getActivity(), message);
        }
    }
}
