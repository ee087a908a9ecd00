/*
 * Runs a two-pass expand animation for an expanding row through the pre-draw callback. The
 * holder's smoothing flag selects the pass. On the first pass it computes the row's new edges,
 * keeps them inside the recycler, turns each holder's stored offsets into target positions,
 * scrolls the row into place and skips the frame. On the next pass it unregisters itself, animates
 * each holder in viewHolders for 300 ms, and hands cleanup to ExpandAnimatorListener.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewTreeObserver;

import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.LinkedList;
import java.util.List;

public class SmoothExpandListener implements ViewTreeObserver.OnPreDrawListener {

    final ExpandingRecyclerView.ExpandingViewHolder holder;
    final int topDelta;
    final int bottomDelta;
    final List viewHolders;
    final int position;
    final ViewTreeObserver observer;

    public SmoothExpandListener(ExpandingRecyclerView.ExpandingViewHolder holder, int topDelta, int bottomDelta, List viewHolders, int position, ViewTreeObserver observer) {
        this.holder = holder;
        this.topDelta = topDelta;
        this.bottomDelta = bottomDelta;
        this.viewHolders = viewHolders;
        this.position = position;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        boolean result;
        // The first call sets smoothing, so the pre-draw after the requested layout takes the
        // animation branch.
        if (!holder.smoothing) {
            holder.smoothing = true;
            int originTop = holder.itemView.getTop();
            int originBottom = holder.itemView.getBottom();
            int newTop = originTop - topDelta;
            int newBottom = originBottom - bottomDelta;
            // A bottom below the recycler shifts both edges up by the overflow. With height 1000,
            // originBottom 1200 and no deltas, newTop 800 and newBottom 1200 become 600 and 1000.
            if (originBottom > holder.mRecyclerView.getHeight()) {
                newBottom += holder.mRecyclerView.getHeight() - originBottom;
                newTop += holder.mRecyclerView.getHeight() - originBottom;
            }
            // When the shifted top would end above the recycler, both edges move down until newTop
            // + topDelta is 0. With topDelta 50 and newTop -100, newBottom gains 50 and newTop
            // becomes -50.
            if (topDelta + newTop < 0) {
                newBottom += -topDelta - newTop;
                newTop = -topDelta;
            }
            for (Object object : viewHolders) {
                ExpandingRecyclerView.BaseViewHolder baseViewHolder = (ExpandingRecyclerView.BaseViewHolder) object;
                // Targets add each holder's stored offsets to the new edges. Rows at or before
                // position use newTop for the top, while the bottom comparison is strict, so the
                // clicked row's bottom follows newBottom.
                baseViewHolder.savedPosition = baseViewHolder.getPosition() <= position ? baseViewHolder.top + newTop : baseViewHolder.top + newBottom;
                baseViewHolder.savedHeight = baseViewHolder.getPosition() < position ? baseViewHolder.bottom + newTop : baseViewHolder.bottom + newBottom;
            }
            ((LinearLayoutManager) holder.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, newTop + topDelta);
            holder.mRecyclerView.requestLayout();
            // Returning false cancels this frame so the animation starts from the new layout.
            result = false;
        } else {
            // Removing the listener first keeps later frames from rebuilding the animation.
            observer.removeOnPreDrawListener(this);
            List<Animator> animators = new LinkedList<Animator>();
            for (Object object : viewHolders) {
                ExpandingRecyclerView.BaseViewHolder viewHolder = (ExpandingRecyclerView.BaseViewHolder) object;
                animators.add(ObjectAnimator.ofInt(viewHolder.itemView, "top", viewHolder.top, viewHolder.savedPosition));
                animators.add(ObjectAnimator.ofInt(viewHolder.itemView, "bottom", viewHolder.bottom, viewHolder.savedHeight));
                // Detached views are drawn through the need-draw list while they animate, and
                // ExpandAnimatorListener clears it.
                if (viewHolder.itemView.getParent() == null) holder.mRecyclerView.getNeedDrawList().add(viewHolder.itemView);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.addListener(new ExpandAnimatorListener(this));
            animatorSet.setDuration(300).start();
            result = true;
        }
        return result;
    }
}
