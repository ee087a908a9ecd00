/*
 * Animator listener for expanding a holder's view. The expand view becomes visible as the
 * animation starts, so it is shown while animating, and the callback is told when the animation
 * ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeAnimatorListener extends AnimatorListenerAdapter {

    final ExpandableHolder holder;
    final ExpandHelper.ExpandCallback callback;

    FadeAnimatorListener(ExpandableHolder holder, ExpandHelper.ExpandCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.expandView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback may be null, in which case the end is not reported.
        if (callback != null) {
            callback.onExpanded();
        }
    }
}
