/*
 * Removes a result-list entry when an ad row reports its removal. The reported position is used
 * directly as an index into the fragment's items.
 */
package unnamed;

import com.velvano.eve.fragment.MajorSearchResultFragment;
import com.velvano.widget.viewholder.AdViewHolder;

public class MajorSearchResultAdRemoveListener implements AdViewHolder.AdRemoveListener {

    final MajorSearchResultFragment.ResultAdapter adapter;

    public MajorSearchResultAdRemoveListener(MajorSearchResultFragment.ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRemove(int position) {
        // A position such as -1, or one at or past the end of items, returns early without
        // touching the list or the adapter.
        if (position < 0 || position >= adapter.fragment.items.size()) return;
        adapter.fragment.items.remove(position);
        adapter.fragment.recyclerView.getAdapter().notifyItemRemoved(position);
    }
}
