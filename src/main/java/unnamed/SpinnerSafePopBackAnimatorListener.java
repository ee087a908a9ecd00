/*
 * Like the plain pop-back listener, it ends the spinner's animating state, but it pops only when a
 * fragment manager exists and holds at least one back-stack entry.
 */
package unnamed;

import com.velvano.eve.fragment.SpinnerFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class SpinnerSafePopBackAnimatorListener extends AnimatorListenerAdapter {
    final SpinnerFragment fragment;

    public SpinnerSafePopBackAnimatorListener(SpinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animating = false;

        // An entry count of zero skips popBackStack entirely and leaves the current fragment in
        // place.
        if (fragment.getFragmentManager() != null && fragment.getFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
