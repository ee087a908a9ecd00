/*
 * Receives the outcome of the view model's ad request and inserts a returned ad into the
 * fragment's result items.
 */
package unnamed;

import android.util.Log;

import com.velvano.eve.fragment.MajorSearchResultFragment;
import com.velvano.eve.mvvm.model.MajorSearchResultViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.widget.model.ItemData;

public class MajorSearchResultAdvertisementListener implements MajorSearchResultViewModel.AdvertisementListener {

    final MajorSearchResultFragment fragment;

    public MajorSearchResultAdvertisementListener(MajorSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Advertisement advertisement) {
        // An ad is added only when the ad is non-null and items holds at least one type 3 entry.
        // It goes in as a type 4 entry through addAfterLast relative to type 3, and then the whole
        // list is redrawn.
        if (!fragment.items.isEmptyOfType(3) && advertisement != null) {
            fragment.items.addAfterLast(3, new ItemData<Advertisement>(4, advertisement));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void error(String message) {
        // A failure is only logged under the fragment's className tag, and the item list is left
        // unchanged.
        Log.e(fragment.className, "error " + message);
    }
}
