/*
 * Tracks the collapse animation that SmoothCollapseListener builds. It sends optional start and
 * finish notices, and when the animation ends it returns the row and the recycler to their idle
 * state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final SmoothCollapseListener owner;

    CollapseAnimatorListener(SmoothCollapseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The recycler's UI listener is optional, so each notice is sent only when one is set.
        if (owner.holder.mRecyclerView.getUIListener() != null) owner.holder.mRecyclerView.getUIListener().onStartCollapse(owner.holder, owner.holder.getPosition());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The expanding part is hidden only after the slide, so it stays visible while rows move.
        owner.holder.mExpandingView.setVisibility(View.GONE);
        // Clearing the need-draw list drops the detached views that were drawn during the
        // animation. Resetting the animating flag lets ToggleClickListener accept clicks again.
        owner.holder.mRecyclerView.getNeedDrawList().clear();
        owner.holder.mRecyclerView.setAnimating(false);
        owner.holder.expanded = false;
        if (owner.holder.mRecyclerView.getUIListener() != null) owner.holder.mRecyclerView.getUIListener().onFinishCollapse(owner.holder, owner.holder.getPosition());
        // Releases every holder that SmoothCollapseListener pinned as non-recyclable.
        for (Object object : owner.viewHolders) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) object;
            viewHolder.setIsRecyclable(true);
        }
    }
}
