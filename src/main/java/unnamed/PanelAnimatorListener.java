/*
 * Tracks a hide animation on a ScaleVisibilityHelper's target view. The view is made visible at
 * the start and GONE at the end. The helper's animationDisabled flag is true only while the
 * animation runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelAnimatorListener extends AnimatorListenerAdapter {

    final ScaleVisibilityHelper panel;
    final FloatingButtonImpl.VisibilityListener callback;

    PanelAnimatorListener(ScaleVisibilityHelper panel, FloatingButtonImpl.VisibilityListener callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        panel.animationDisabled = true;
        panel.targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // After a cancel, the animator still calls onAnimationEnd next. The view therefore still
        // ends up GONE and the callback still runs.
        panel.animationDisabled = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        panel.animationDisabled = false;
        panel.targetView.setVisibility(View.GONE);
        // The callback is optional and may be null.
        if (callback != null) {
            callback.onHidden();
        }
    }
}
