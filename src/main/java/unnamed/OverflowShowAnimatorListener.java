/*
 * Raises the fragment's animating flag when the show animation starts and clears it when the
 * animation ends. Unlike the hide listener, it makes no back stack change.
 */
package unnamed;

import com.velvano.eve.fragment.OverflowMenuFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class OverflowShowAnimatorListener extends AnimatorListenerAdapter {
    final OverflowMenuFragment fragment;

    public OverflowShowAnimatorListener(OverflowMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.animating = true;
    }
}
