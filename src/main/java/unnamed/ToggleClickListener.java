package unnamed;

import android.view.View;

import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;

/**
 * Toggles an expanding row on click. It takes the recycler's animating flag, then collapses an
 * expanded row or expands a collapsed one.
 */
public class ToggleClickListener implements View.OnClickListener {

    final ExpandingRecyclerView.ExpandingViewHolder holder;

    public ToggleClickListener(ExpandingRecyclerView.ExpandingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while an animation is running are dropped; the expand and collapse
        // end listeners clear the flag again.
        if (!holder.mRecyclerView.isAnimating()) {
            holder.mRecyclerView.setAnimating(true);
            if (holder.expanded) holder.smoothCollapse();
            else holder.smoothExpand();
        }
    }
}
