/*
 * Deletes a search-history entry when its remove control is tapped, then updates the list view and
 * saves the shortened history.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.MajorSearchPrepareFragment;
import com.velvano.tools.AppSettings;

public class MajorSearchHistoryRemoveClickListener implements View.OnClickListener {
    final MajorSearchPrepareFragment.HistoryAdapter.HistoryViewHolder holder;
    final MajorSearchPrepareFragment.HistoryAdapter    adapter;

    public MajorSearchHistoryRemoveClickListener(MajorSearchPrepareFragment.HistoryAdapter.HistoryViewHolder holder, MajorSearchPrepareFragment.HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The minus one skips the header row at adapter position 0, so a tap on adapter position 2
        // removes history index 1.
        holder.adapter.fragment.history.remove(holder.getAdapterPosition() - 1);
        holder.adapter.fragment.recyclerView.getAdapter().notifyItemRemoved(holder.getAdapterPosition());
        // Saving the whole list after the in-memory removal keeps the stored settings in step with
        // what is displayed.
        AppSettings.setMajorSearchHistory(holder.adapter.fragment.getActivity(), holder.adapter.fragment.history);
    }
}
