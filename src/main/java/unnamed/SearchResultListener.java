/*
 * Applies a page of search results to the search result fragment's list. Page 1 clears the list
 * and adds a type 1 entry, and each school is inserted before the last entry. A type 2 entry is
 * added when the list holds no type 3 entry; otherwise page 1 calls loadAdvertisement, whose
 * result SearchAdListener places.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolSearchResultFragment;
import com.velvano.eve.mvvm.model.SchoolSearchResultViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class SearchResultListener implements SchoolSearchResultViewModel.SearchSchoolListener {
    final SchoolSearchResultFragment fragment;

    public SearchResultListener(SchoolSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showSchool(List<School> schools, int page) {
        fragment.refreshLayout.setRefreshing(false);
        if (page == 1) {
            fragment.items.clear();
            fragment.items.add(new ItemData(1, null));
        }
        // schools go in before the last item, which stays at the end
        for (School school : schools) {
            // After clearing, items is [type 1]; schools a and b then give [a, b, type 1].
            fragment.items.add(fragment.items.size() - 1, new ItemData(3, school));
        }
        if (fragment.items.isEmptyOfType(3)) {
            fragment.items.add(fragment.items.size() - 1, new ItemData(2, null));
        } else {
            if (page == 1) {
                fragment.loadAdvertisement();
            }
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String msg, int code) {
        // The toast is shown only while the fragment has an activity.
        if (fragment.getActivity() != null) {
            NotificationHelper.toast(fragment.getActivity(), msg);
        }
    }
}
