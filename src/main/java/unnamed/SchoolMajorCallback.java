/*
 * Rebuilds a school's major list from the view model's result. Each SchoolMajor becomes a type 1
 * item, and a data-less type 2 item is added when none arrived. The RecyclerView is then rebound
 * in full, and errors become a toast only while the fragment has an activity.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolMajorFragment;
import com.velvano.eve.mvvm.model.SchoolMajorViewModel;
import com.velvano.eve.pojo.SchoolMajor;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class SchoolMajorCallback implements SchoolMajorViewModel.ReadSchoolMajorListener {
    final SchoolMajorFragment fragment;

    public SchoolMajorCallback(SchoolMajorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(List<SchoolMajor> majors) {
        // Clearing first keeps a reload from appending a second copy of the rows.
        fragment.items.clear();
        for(SchoolMajor major: majors){
            fragment.items.add(new ItemData(1, major));
        }

        // no major rows: show a single empty-state item
        if(fragment.items.isEmptyOfType(1)){
            fragment.items.add(new ItemData(2, null));
        }

        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String message) {
        // The activity is null after the fragment detaches, so a late failure is dropped instead
        // of shown.
        if(fragment.getActivity() != null ) {
            NotificationHelper.toast(fragment.getActivity(), message);
        }
    }
}
