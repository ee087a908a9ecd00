package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolSearchPrepareFragment;
import com.velvano.tools.AppSettings;

/**
 * Removes one search history keyword and saves the history.
 */
public class SearchHistoryRemoveListener implements View.OnClickListener {
    final SchoolSearchPrepareFragment.SearchAdapter holder;
    final String keyword;
    final int position;

    public SearchHistoryRemoveListener(SchoolSearchPrepareFragment.SearchAdapter holder, String keyword, int position) {
        this.holder = holder;
        this.keyword = keyword;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list position is looked up from the clicked row at click time, since rows may have
        // moved since the row was bound.
        View row = holder.fragment.recyclerView.findContainingItemView(v);
        int current = row == null ? -1 : holder.fragment.recyclerView.getChildAdapterPosition(row);
        if (current < 0) {
            return;
        }
        holder.fragment.history.remove(keyword);
        holder.fragment.items.remove(current);
        AppSettings.setSchoolSearchHistory(holder.fragment.getActivity(), holder.fragment.history);
        holder.fragment.recyclerView.getAdapter().notifyItemRemoved(current);
    }
}
