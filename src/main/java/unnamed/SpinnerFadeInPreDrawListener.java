/*
 * Runs the spinner's opening animation on the first pre-draw, when the content panel has its
 * laid-out bounds, and then unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.velvano.eve.fragment.SpinnerFragment;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class SpinnerFadeInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SpinnerFragment fragment;
    final ViewTreeObserver observer;

    public SpinnerFadeInPreDrawListener(SpinnerFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // The panel grows outward from its vertical midpoint: top 100 and bottom 500 give center
        // 300, so top animates from 300 to 100 and bottom from 300 to 500 while the mask fades in
        // over 300 ms.
        int center = (fragment.contentPanel.getTop() + fragment.contentPanel.getBottom()) / 2;
        AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofInt(fragment.contentPanel, "top", center, fragment.contentPanel.getTop()),
                ObjectAnimator.ofInt(fragment.contentPanel, "bottom", center, fragment.contentPanel.getBottom()),
                ObjectAnimator.ofFloat(fragment.backgroundMask, "alpha", 0f, 1f));
        set.addListener(new SpinnerFadeInAnimatorListener(this));
        set.setDuration(300);
        // animating stays true until SpinnerFadeInAnimatorListener clears it at the end of the
        // animation.
        fragment.animating = true;
        set.start();
        // Removing the listener makes this run only once; returning false cancels the current draw
        // pass, so the panel is not drawn at full size before the animation starts.
        observer.removeOnPreDrawListener(this);
        return false;
    }
}
