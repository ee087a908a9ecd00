/*
 * Tracks the hide animation. The fragment's animating flag is set at the start and cleared at the
 * end, and then the fragment back stack is popped.
 */
package unnamed;

import com.velvano.eve.fragment.EvaluationFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class EvaluationHideAnimatorListener extends AnimatorListenerAdapter {
    final EvaluationFragment fragment;

    public EvaluationHideAnimatorListener(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.animating = false;
        // getFragmentManager returns null once the fragment is detached, so the pop is skipped if
        // the fragment was detached before the animation ended.
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().popBackStack();
    }

}
