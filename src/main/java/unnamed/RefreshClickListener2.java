/*
 * Restarts loading from the list header. It turns the refresh layout's indicator on itself before
 * calling the activity's onRefresh, so the indicator shows even though no swipe started the
 * refresh.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;

public class RefreshClickListener2 implements View.OnClickListener {

    final LiveActivity.LiveAdapter.LiveHeaderViewHolder holder;
    final LiveActivity.LiveAdapter owner;

    public RefreshClickListener2(LiveActivity.LiveAdapter.LiveHeaderViewHolder holder, LiveActivity.LiveAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.refreshLayout.setRefreshing(true);
        holder.adapter.activity.onRefresh();
    }

}
