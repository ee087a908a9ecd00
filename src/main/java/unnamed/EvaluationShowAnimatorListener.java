/*
 * Holds the fragment's animating flag true while the show animation runs. Unlike the hide
 * listener, it pops nothing when the animation ends.
 */
package unnamed;

import com.velvano.eve.fragment.EvaluationFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class EvaluationShowAnimatorListener extends AnimatorListenerAdapter {
    final EvaluationFragment fragment;

    public EvaluationShowAnimatorListener(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * onAnimationEnd also runs after a cancel, so the flag is cleared in both cases.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.animating = true;
    }

}
