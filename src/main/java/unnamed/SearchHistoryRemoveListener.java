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
        holder.fragment.history.remove(keyword);
        // The list position is the one captured when the row was bound; if rows move before the
        // click, another row is removed.
        holder.fragment.items.remove(position);
        AppSettings.setSchoolSearchHistory(holder.fragment.getActivity(), holder.fragment.history);
        holder.fragment.recyclerView.getAdapter().notifyItemRemoved(position);
    }
}
