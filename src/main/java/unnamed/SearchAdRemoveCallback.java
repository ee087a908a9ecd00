/*
 * Removes an ad row from the search result fragment's items when its holder reports removal, and
 * notifies only that position. Positions outside 0..size-1 are ignored.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolSearchResultFragment;
import com.velvano.widget.viewholder.AdViewHolder;

public class SearchAdRemoveCallback implements AdViewHolder.AdRemoveListener {
    final SchoolSearchResultFragment.SearchResultAdapter holder;

    public SearchAdRemoveCallback(SchoolSearchResultFragment.SearchResultAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onRemove(int position) {
        if (position >= 0 && position < holder.fragment.items.size()) {
            holder.fragment.items.remove(position);
            holder.fragment.recyclerView.getAdapter().notifyItemRemoved(position);
        }
    }
}
