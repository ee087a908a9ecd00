/*
 * When the spinner's closing animation ends, clears the fragment's animating flag and pops the
 * fragment manager's back stack.
 */
package unnamed;

import com.velvano.eve.fragment.SpinnerFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class SpinnerPopBackAnimatorListener extends AnimatorListenerAdapter {
    final SpinnerFragment fragment;

    public SpinnerPopBackAnimatorListener(SpinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is cleared before the attachment check, so it is reset even when nothing gets
        // popped.
        fragment.animating = false;
        // Pops only while the fragment is still attached to a fragment manager.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
