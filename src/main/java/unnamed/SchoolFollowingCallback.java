/*
 * Builds the followed-schools screen from the view model's two lists. After resetting the
 * fragment's items, it adds a type 4 item, one type 3 item per school, a type 6 item and one type
 * 5 item per major, then rebinds the whole RecyclerView. The unfollow listeners rely on this
 * layout: after removing a row, they find the type 4 or type 6 item by type.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.eve.mvvm.model.SchoolViewModel;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.School;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class SchoolFollowingCallback implements SchoolViewModel.ReadFollowingListener {
    final SchoolFragment fragment;

    public SchoolFollowingCallback(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<School> schools, List<Major> majors) {
        fragment.items.reset();

        // header item followed by the school items
        fragment.items.add(new ItemData(4, null));
        // Header items are added even when their section is empty. For example, two schools and
        // one major give positions 0 header, 1–2 schools, 3 header, 4 major.
        for (School school : schools) {
            fragment.items.add(new ItemData(3, school));
        }

        // header item followed by the major items
        fragment.items.add(new ItemData(6, null));
        for (Major major : majors) {
            fragment.items.add(new ItemData(5, major));
        }

        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        NotificationHelper.toast(fragment.getActivity(), message);
    }
}
