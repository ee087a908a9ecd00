/*
 * Tracks the expand animation that SmoothExpandListener builds. It sends optional start and finish
 * notices, and when the animation ends it marks the row expanded and releases the recycler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final SmoothExpandListener owner;

    ExpandAnimatorListener(SmoothExpandListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The recycler's UI listener is optional, so each notice is sent only when one is set.
        if (owner.holder.mRecyclerView.getUIListener() != null) owner.holder.mRecyclerView.getUIListener().onStartExpand(owner.holder, owner.holder.getPosition());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The expanding view is left visible. Clearing the need-draw list and the animating flag
        // lets ToggleClickListener accept the next click.
        owner.holder.mRecyclerView.getNeedDrawList().clear();
        owner.holder.mRecyclerView.setAnimating(false);
        owner.holder.expanded = true;
        if (owner.holder.mRecyclerView.getUIListener() != null) owner.holder.mRecyclerView.getUIListener().onFinishExpand(owner.holder, owner.holder.getPosition());
        // Releases every holder that was pinned as non-recyclable for the animation.
        for (Object object : owner.viewHolders) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) object;
            viewHolder.setIsRecyclable(true);
        }
    }
}
