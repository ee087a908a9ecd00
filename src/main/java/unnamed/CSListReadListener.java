/*
 * Rebuilds the customer-service list after a load: the data array is reset to one type-1 item,
 * then one type-2 item per account, plus a type-4 item when there are none, and the RecyclerView
 * is redrawn. Errors become a toast.
 */
package unnamed;

import com.velvano.eve.activity.CSListActivity;
import com.velvano.eve.mvvm.model.CSListViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class CSListReadListener implements CSListViewModel.ReadCustomerServiceListener {
    final CSListActivity activity;

    public CSListReadListener(CSListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AccountInfo> accounts, Integer platformId) {
        // The platform id is kept and later passed on to the chat.
        activity.platformId = platformId;
        activity.dataArray.clear();
        activity.dataArray.add(new ItemData(1, null));
        for (AccountInfo account : accounts) {
            activity.dataArray.add(new ItemData(2, account));
        }
        // Example: an empty accounts list leaves only the type-1 item, so the type-4 item follows
        // it as the second entry.
        if(activity.dataArray.isEmptyOfType(2)){
            activity.dataArray.add(new ItemData(4, null));
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String e) {
        NotificationHelper.toast(activity, e);
    }
}
