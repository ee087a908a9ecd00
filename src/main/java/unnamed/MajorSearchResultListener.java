/*
 * Applies each page of search results from the view model to the fragment's item list, and shows
 * failures as a toast. Page 1 first resets the list to a single type 1 entry. Every page then
 * inserts its majors just before that entry, so it stays last.
 */
package unnamed;

import com.velvano.eve.fragment.MajorSearchResultFragment;
import com.velvano.eve.mvvm.model.MajorSearchResultViewModel;
import com.velvano.eve.pojo.Major;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class MajorSearchResultListener implements MajorSearchResultViewModel.SearchMajorListener {

    final MajorSearchResultFragment fragment;

    public MajorSearchResultListener(MajorSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showMajor(List<Major> majors, int page) {
        fragment.refreshLayout.setRefreshing(false);
        if (page == 1) {
            fragment.items.clear();
            fragment.items.add(new ItemData<>(1, null));
        }
        for (Major major : majors) {
            // Inserting at size() - 1 keeps the type 1 entry at the end. For example, page 1 with
            // two majors gives [major, major, type 1].
            fragment.items.add(fragment.items.size() - 1, new ItemData<>(3, major));
        }
        // If no type 3 entry exists, a type 2 placeholder goes before the trailing entry.
        // Otherwise ads are loaded on page 1 only, so later pages never request another ad.
        if (fragment.items.isEmptyOfType(3)) {
            // 空数据
            fragment.items.add(fragment.items.size() - 1, new ItemData<>(2, null));
        } else if (page == 1) {
            fragment.loadAdvertisement();
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String message, int code) {
        // The toast needs a live activity, so an error that arrives after the fragment has
        // detached is dropped.
        if (fragment.getActivity() != null) NotificationHelper.toast(fragment.getActivity(), message);
    }
}
