/*
 * Rotates the arrow of a filter row when the row starts to expand or collapse. Each turn lasts 300
 * ms.
 */
package unnamed;

import com.velvano.eve.activity.QueryFilterActivity;
import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;
import com.nineoldandroids.animation.ObjectAnimator;

public class ExpandArrowListener extends ExpandingRecyclerView.UIListenerAdapter {
    final QueryFilterActivity activity;

    public ExpandArrowListener(QueryFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartCollapse(ExpandingRecyclerView.ExpandingViewHolder viewHolder, int position) {
        // Collapse turns from 180 to 360 degrees, which looks the same as 0, so the arrow keeps
        // turning the same way instead of reversing.
        ObjectAnimator.ofFloat(((QueryFilterActivity.QueryFilterAdapter.ExpandingFilterBaseViewHolder) viewHolder).itemArrow, "rotation", new float[]{180.0f, 360.0f}).setDuration(300L).start();
    }

    @Override
    public void onStartExpand(ExpandingRecyclerView.ExpandingViewHolder viewHolder, int position) {
        // Expand turns from 0 to 180 degrees, flipping the arrow. Both casts need the holder to be
        // an ExpandingFilterBaseViewHolder.
        ObjectAnimator.ofFloat(((QueryFilterActivity.QueryFilterAdapter.ExpandingFilterBaseViewHolder) viewHolder).itemArrow, "rotation", new float[]{0.0f, 180.0f}).setDuration(300L).start();
    }
}
