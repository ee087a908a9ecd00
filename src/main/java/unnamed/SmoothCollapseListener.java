/*
 * Runs a two-pass collapse animation for an expanding row through the pre-draw callback. The
 * holder's smoothing flag selects the pass. On the first pass it records each visible child's
 * positions, pins those holders, changes the layout params and skips the frame. On the next pass
 * it unregisters itself, animates every recorded child's top and bottom for 300 ms, and hands
 * cleanup to CollapseAnimatorListener.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.LinkedList;
import java.util.List;

public class SmoothCollapseListener implements ViewTreeObserver.OnPreDrawListener {

    final ExpandingRecyclerView.ExpandingViewHolder holder;
    final int topDelta;
    final int bottomDelta;
    final int position;
    final List viewHolders;
    final ViewGroup.LayoutParams params;
    final ViewTreeObserver observer;

    public SmoothCollapseListener(ExpandingRecyclerView.ExpandingViewHolder holder, int topDelta, int bottomDelta, int position, List viewHolders, ViewGroup.LayoutParams params, ViewTreeObserver observer) {
        this.holder = holder;
        this.topDelta = topDelta;
        this.bottomDelta = bottomDelta;
        this.position = position;
        this.viewHolders = viewHolders;
        this.params = params;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        boolean result = false;
        // The first call sets smoothing, so the following pre-draw, which comes after the
        // requested layout, takes the animation branch.
        if (!holder.smoothing) {
            holder.smoothing = true;
            int originTop = holder.itemView.getTop();
            int originBottom = holder.itemView.getBottom();
            // newTop and newBottom shift the row's edges by the deltas. With originTop 100,
            // originBottom 400, topDelta 0 and bottomDelta 200, they are 100 and 200.
            int newTop = originTop - topDelta;
            int newBottom = originBottom - bottomDelta;
            for (int i = 0; i < holder.mRecyclerView.getChildCount(); i++) {
                ExpandingRecyclerView.BaseViewHolder baseViewHolder = (ExpandingRecyclerView.BaseViewHolder) holder.mRecyclerView.getChildViewHolder(holder.mRecyclerView.getChildAt(i));
                int top = baseViewHolder.itemView.getTop();
                int bottom = baseViewHolder.itemView.getBottom();
                // Rows at or before the clicked position are measured against newTop and later
                // rows against newBottom. With the numbers above, a later child whose top is 450
                // stores 250, and the clicked row stores 0.
                baseViewHolder.top = baseViewHolder.getPosition() <= position ? top - newTop : top - newBottom;
                baseViewHolder.savedPosition = top;
                // The bottom uses a strict comparison, so the clicked row's bottom is measured
                // against newBottom: a bottom of 400 stores 200.
                baseViewHolder.bottom = baseViewHolder.getPosition() < position ? bottom - newTop : bottom - newBottom;
                baseViewHolder.savedHeight = bottom;
                // Pinning keeps these holders, and their recorded values, out of the recycler pool
                // until CollapseAnimatorListener releases them.
                baseViewHolder.setIsRecyclable(false);
                viewHolders.add(baseViewHolder);
            }
            // Changing the stored params and requesting layout produces the layout the next
            // pre-draw sees. Returning false here cancels drawing this frame.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.requestLayout();
        } else {
            // Removing the listener first keeps later frames from rebuilding the animation.
            observer.removeOnPreDrawListener(this);
            List<Animator> animators = new LinkedList<Animator>();
            for (Object object : viewHolders) {
                ExpandingRecyclerView.BaseViewHolder viewHolder = (ExpandingRecyclerView.BaseViewHolder) object;
                // Each child animates its top from the stored offset to its recorded top, and its
                // bottom from the stored bottom offset to its recorded bottom.
                animators.add(ObjectAnimator.ofInt(viewHolder.itemView, "top", viewHolder.top, viewHolder.savedPosition));
                animators.add(ObjectAnimator.ofInt(viewHolder.itemView, "bottom", viewHolder.bottom, viewHolder.savedHeight));
                // Children that are no longer attached are added to the need-draw list so they
                // stay visible during the animation; the end listener clears that list.
                if (viewHolder.itemView.getParent() == null) holder.mRecyclerView.getNeedDrawList().add(viewHolder.itemView);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.addListener(new CollapseAnimatorListener(this));
            // Returning true lets this frame draw, and the AnimatorSet takes over from here.
            animatorSet.setDuration(300).start();
            result = true;
        }
        return result;
    }
}
