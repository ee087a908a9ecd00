/*
 * Clears the spinner fragment's animating flag when the fade-in animation ends, reaching the
 * fragment through the pre-draw listener that started that animation.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SpinnerFadeInAnimatorListener extends AnimatorListenerAdapter {
    final SpinnerFadeInPreDrawListener owner;

    SpinnerFadeInAnimatorListener(SpinnerFadeInPreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.fragment.animating = false;
    }
}
