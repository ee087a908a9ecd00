/*
 * Replays a saved search when a history row is tapped, posting a SearchEvent with the chosen entry
 * on the default EventBus. The entry index is the adapter position minus one, the same offset the
 * remove listener uses. For example, the row at adapter position 3 posts history.get(2).
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorSearchActivity;
import com.velvano.eve.fragment.MajorSearchPrepareFragment;

import de.greenrobot.event.EventBus;

public class MajorSearchHistoryClickListener implements View.OnClickListener {
    final MajorSearchPrepareFragment.HistoryAdapter.HistoryViewHolder holder;
    final MajorSearchPrepareFragment.HistoryAdapter    adapter;

    public MajorSearchHistoryClickListener(MajorSearchPrepareFragment.HistoryAdapter.HistoryViewHolder holder, MajorSearchPrepareFragment.HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // position 0 is a header, so history entries start at 1
        EventBus.getDefault().post(new MajorSearchActivity.SearchEvent(1, holder.adapter.fragment.history.get(holder.getAdapterPosition() - 1)));
    }
}
