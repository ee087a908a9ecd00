/*
 * Places the advertisement for the search result fragment. A non-null ad becomes a type 4 entry
 * after the last type 3 entry and the whole list is refreshed; errors are only logged under the
 * fragment's tag.
 */
package unnamed;

import android.util.Log;

import com.velvano.eve.fragment.SchoolSearchResultFragment;
import com.velvano.eve.mvvm.model.SchoolSearchResultViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.widget.model.ItemData;

public class SearchAdListener implements SchoolSearchResultViewModel.AdvertisementListener {
    final SchoolSearchResultFragment fragment;

    public SearchAdListener(SchoolSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Advertisement advertisement) {
        // Without any type 3 entry the ad is dropped, since there is no entry to place it after.
        if (fragment.items.isEmptyOfType(3)) {
            //do nothing
        } else if (advertisement != null) {
            fragment.items.addAfterLast(3, new ItemData(4, advertisement));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void error(String msg) {
        Log.e(fragment.TAG, "error " + msg);
    }
}
