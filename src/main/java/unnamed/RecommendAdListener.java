/*
 * Receives the advertisement result for the recommend fragment and places the ad in its list. On
 * success, a type 5 entry holding the ad goes after the last type 3 entry; errors are only logged
 * under the fragment's tag.
 */
package unnamed;

import android.util.Log;

import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.eve.mvvm.model.RecommendViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.widget.model.ItemData;

public class RecommendAdListener implements RecommendViewModel.AdvertisementListener {
    final SchoolRecommendFragment fragment;

    public RecommendAdListener(SchoolRecommendFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void success(Advertisement advertisement) {
        // With no type 3 entry there is nothing to place the ad after, so the ad is dropped; a
        // null ad is dropped too.
        if (fragment.items.isEmptyOfType(3)) {
            //do nothing
        } else if (advertisement != null) {
            fragment.items.addAfterLast(3, new ItemData(5, advertisement));
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void error(String msg) {
        Log.e(fragment.TAG, "error " + msg);
    }


}
