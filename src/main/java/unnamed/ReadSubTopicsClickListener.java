/*
 * When the list header's button is clicked, asks the view model for sub-topics with the arguments
 * false and true and delivers them to the activity's readSubTopicsListener. RefreshTopicsRunnable
 * passes the opposite pair.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;

public class ReadSubTopicsClickListener implements View.OnClickListener {

    final LiveActivity.LiveAdapter.LiveHeaderViewHolder holder;
    final LiveActivity.LiveAdapter owner;

    public ReadSubTopicsClickListener(LiveActivity.LiveAdapter.LiveHeaderViewHolder holder, LiveActivity.LiveAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.viewModel.readSubTopics(holder.adapter.activity.readSubTopicsListener, false, true);
    }

}
