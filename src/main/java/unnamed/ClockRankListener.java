/*
 * Fills the check-in rank fragment's list from each page of rank data and redraws it, or toasts
 * the error message.
 */
package unnamed;

import com.velvano.eve.fragment.ClockRankFragment;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.eve.pojo.ClockInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class ClockRankListener implements CheckInViewModel.ClockRankListener {

    final ClockRankFragment fragment;

    public ClockRankListener(ClockRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer rank, Integer continuousRank, Integer totalRank, List<ClockInfo> data, int page) {
        // Page 1 resets the list: it leaves one type 12 item at the end, stores the three rank
        // values and puts a type 10 item before it.
        if (page == 1) {
            fragment.items.clear();
            fragment.items.add(new ItemData(12, null));
            fragment.rank = rank;
            fragment.continuousRank = continuousRank;
            fragment.totalRank = totalRank;
            fragment.items.add(fragment.items.size() - 1, new ItemData(10, null));
        }
        // Entries go in just before the last item, so page 1 with a and b gives [10,a,b,12], and
        // page 2 with c then gives [10,a,b,c,12].
        for (ClockInfo clockInfo : data)
            fragment.items.add(fragment.items.size() - 1, new ItemData(11, clockInfo));
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        NotificationHelper.toast(fragment.getActivity(), msg);
    }
}
