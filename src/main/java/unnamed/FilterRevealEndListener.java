/*
 * Finishes the reveal started by FilterPanelRevealListener: when the animator set ends, it clears
 * the owning fragment's animating flag and, if a filter listener is set, reports the panel as
 * displayed.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FilterRevealEndListener extends AnimatorListenerAdapter {
    final FilterPanelRevealListener owner;

    FilterRevealEndListener(FilterPanelRevealListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fragment.animating = false;
        if (owner.fragment.queryFilterListener != null) {
            owner.fragment.queryFilterListener.onDisplayed();
        }
    }
}
