/*
 * Handles a tap on an order option in the recommend list. It maps the tapped view's tag to a
 * RecommendOrderBy, stores it on the fragment, refreshes the row at position 0 and reloads the
 * list.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.eve.pojo.RecommendOrderBy;

public class OrderByClickListener implements View.OnClickListener {
    final SchoolRecommendFragment.RecommendAdapter.OrderViewHolder holder;
    final SchoolRecommendFragment.RecommendAdapter parent;

    public OrderByClickListener(SchoolRecommendFragment.RecommendAdapter.OrderViewHolder holder, SchoolRecommendFragment.RecommendAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // the view's tag holds the ordinal of the chosen order
        int orderBy = (Integer) v.getTag();
        // The tag must be an Integer from 0 to values().length-1, or the cast or the array index
        // throws.
        RecommendOrderBy orderByEnum = RecommendOrderBy.values()[orderBy];
        // Tapping the order that is already in use does nothing, so no reload starts.
        if (!orderByEnum.equals(holder.adapter.fragment.orderBy)) {
            holder.adapter.fragment.orderBy = orderByEnum;
            holder.adapter.fragment.recyclerView.getAdapter().notifyItemChanged(0);
            holder.adapter.fragment.reload();
        }
    }
}
