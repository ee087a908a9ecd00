/*
 * Tracks the overflow menu's hide animation. It raises the fragment's animating flag when the
 * animation starts; when it ends, it pops the top back stack entry and clears the flag.
 */
package unnamed;

import com.velvano.eve.fragment.OverflowMenuFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class OverflowHideAnimatorListener extends AnimatorListenerAdapter {
    final OverflowMenuFragment fragment;

    public OverflowHideAnimatorListener(OverflowMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // getFragmentManager is null once the fragment is detached. The pop is then skipped, but
        // the flag is still cleared.
        if(fragment.getFragmentManager() != null)
            fragment.getFragmentManager().popBackStack();
        fragment.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.animating = true;
    }
}
