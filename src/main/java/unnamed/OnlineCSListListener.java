/*
 * Adds a page of online customer-service accounts to the list: page 1 first resets the data array
 * to a single type-1 item, and every page's accounts are inserted just before the last item.
 */
package unnamed;

import com.velvano.eve.activity.CSListIndexActivity;
import com.velvano.eve.mvvm.model.CSListIndexViewModel;
import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class OnlineCSListListener implements CSListIndexViewModel.OnlineCSListener {
    final CSListIndexActivity activity;

    public OnlineCSListListener(CSListIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CSAccountInfo> accounts, int pageNumber) {
        if (pageNumber == 1) {
            activity.dataArray.clear();
            activity.dataArray.add(new ItemData(1, null));
        }
        for (CSAccountInfo account : accounts) {
            // Example: page 1 with accounts A and B gives A, B, type-1, since each insert goes at
            // size minus one.
            activity.dataArray.add(activity.dataArray.size() - 1, new ItemData(2, account));
        }
        if (activity.dataArray.isEmptyOfType(2)) {
            // A type-0 item is inserted the same way when no type-2 item exists.
            activity.dataArray.add(activity.dataArray.size() - 1, new ItemData(0, null));
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String e) {

    }
}
