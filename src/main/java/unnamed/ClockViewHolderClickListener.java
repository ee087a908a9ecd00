/*
 * Opens the person center screen for the rank row that was clicked, passing the row's account id
 * under the "AccountId" extra. The row is found through the holder's current adapter position.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.ClockRankFragment;
import com.velvano.eve.pojo.ClockInfo;

public class ClockViewHolderClickListener implements View.OnClickListener {
    final ClockRankFragment.ClockAdapter.ClockViewHolder holder;
    final ClockRankFragment.ClockAdapter adapter;

    public ClockViewHolderClickListener(ClockRankFragment.ClockAdapter.ClockViewHolder holder, ClockRankFragment.ClockAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 while the row is being removed or rebound, so the range
        // check ignores such clicks instead of indexing out of bounds.
        if (position >= 0 &&
                position < holder.adapter.fragment.items.size()) {
            ClockInfo clockInfo = (ClockInfo) holder.adapter.fragment.items.get(holder.getAdapterPosition()).getData();
            PersonCenterActivity_.intent(holder.adapter.fragment).extra("AccountId", clockInfo.getAccountId()).start();
        }
    }
}
