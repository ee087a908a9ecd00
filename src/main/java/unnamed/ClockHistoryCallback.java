/*
 * Receives pages of clock history from the view model and merges them into the activity's item
 * list, then refreshes the whole recycler view. Errors are shown as a toast.
 */
package unnamed;

import com.velvano.eve.activity.ClockMeActivity;
import com.velvano.eve.mvvm.model.ClockMeViewModel;
import com.velvano.eve.pojo.ClockInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class ClockHistoryCallback implements ClockMeViewModel.ClockHistoryListener {

    final ClockMeActivity activity;

    public ClockHistoryCallback(ClockMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ClockInfo> infos, int page) {
        // Page 1 restarts the list by clearing it and adding one type-0 item. That item stays last
        // because each later insert goes at size()-1.
        if (page == 1) {
            activity.items.clear();
            activity.items.add(new ItemData(0, null));
        }

        for (ClockInfo info : infos) {
            // Each record is inserted before the current last item; e.g. starting from [0] with
            // two infos, the list becomes [1, 1, 0].
            activity.items.add(activity.items.size() - 1, new ItemData(1, info));
        }

        // If the list holds no type-1 item after the merge, one type-2 item is inserted before the
        // last item.
        if (activity.items.isEmptyOfType(1)) {
            activity.items.add(activity.items.size() - 1, new ItemData(2, null));
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        NotificationHelper.toast(activity, error);
    }
}
