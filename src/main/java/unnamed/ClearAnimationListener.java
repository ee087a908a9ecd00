/*
 * Clears StateAnimator's currentAnimation when that animation ends; start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    final StateAnimator owner;

    ClearAnimationListener(StateAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The identity check keeps a newer animation, assigned to currentAnimation before this one
        // ended, from being cleared.
        if (animation == owner.currentAnimation) {
            owner.currentAnimation = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
