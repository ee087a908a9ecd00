/*
 * Removes an ad row from the recommend fragment's item list when the ad view holder reports that
 * the ad was removed. It then tells the RecyclerView adapter that only that one position is gone.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.widget.viewholder.AdViewHolder;

public class AdRemoveCallback implements AdViewHolder.AdRemoveListener {
    final SchoolRecommendFragment.RecommendAdapter holder;

    public AdRemoveCallback(SchoolRecommendFragment.RecommendAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onRemove(int position) {
        // A position outside 0..size-1, such as -1 from a holder without a position, is ignored,
        // so remove never runs with a bad index.
        if (position >= 0 && position < holder.fragment.items.size()) {
            holder.fragment.items.remove(position);
            holder.fragment.recyclerView.getAdapter().notifyItemRemoved(position);
        }
    }
}
