/*
 * Rotates a filter row's arrow over 300 ms when the expanding list expands or collapses it.
 * Expanding turns the arrow from 0 to 180 degrees and collapsing from 180 to 360, which looks the
 * same as 0, so every expand starts from the resting angle.
 */
package unnamed;

import com.velvano.eve.fragment.QueryFilterFragment;
import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;
import com.nineoldandroids.animation.ObjectAnimator;

public class QueryFilterAnimationListener extends ExpandingRecyclerView.UIListenerAdapter {

    final QueryFilterFragment fragment;

    public QueryFilterAnimationListener(QueryFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartCollapse(ExpandingRecyclerView.ExpandingViewHolder viewHolder, int position) {
        // The holder must be the adapter's ExpandingFilterBaseViewHolder, or the cast throws
        // ClassCastException.
        QueryFilterFragment.QueryFilterAdapter.ExpandingFilterBaseViewHolder vh = (QueryFilterFragment.QueryFilterAdapter.ExpandingFilterBaseViewHolder) viewHolder;
        ObjectAnimator.ofFloat(vh.itemArrow, "rotation", 180, 360).setDuration(300).start();
    }

    @Override
    public void onStartExpand(ExpandingRecyclerView.ExpandingViewHolder viewHolder, int position) {
        // Uses the same cast as the collapse path, with the angles reversed so the arrow points
        // the other way while the row is open.
        QueryFilterFragment.QueryFilterAdapter.ExpandingFilterBaseViewHolder vh = (QueryFilterFragment.QueryFilterAdapter.ExpandingFilterBaseViewHolder) viewHolder;
        ObjectAnimator.ofFloat(vh.itemArrow, "rotation", 0, 180).setDuration(300).start();

    }

}
