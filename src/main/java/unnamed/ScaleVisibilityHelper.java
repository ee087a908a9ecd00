/*
 * Shows and hides a view with a 200 ms scale-and-fade animation, or changes it at once when the
 * view is not laid out yet or is in edit mode. Listeners hear onShown or onHidden directly, or
 * through the animator listeners.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ScaleVisibilityHelper extends FloatingButtonBase {
    /**
     * When true, hide leaves the view as it is and only notifies the listener.
     */
    boolean animationDisabled;

    public ScaleVisibilityHelper(View view, ViewDelegate delegate) {
        super(view, delegate);
    }

    @Override
    void hide(@Nullable FloatingButtonImpl.VisibilityListener listener) {
        // A view that is not VISIBLE, or disabled animation, skips all changes but still reports
        // onHidden.
        if (!animationDisabled && view.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                view.animate()
                        .scaleX(0.0F)
                        .scaleY(0.0F)
                        .alpha(0.0F)
                        .setDuration(200L)
                        .setInterpolator(AnimationHelper.DEFAULT_INTERPOLATOR)
                        .setListener(new PanelAnimatorListener(this, listener));
            } else {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onHidden();
                }
            }
        } else if (listener != null) {
            listener.onHidden();
        }
    }

    @Override
    void show(@Nullable FloatingButtonImpl.VisibilityListener listener) {
        // show does nothing, not even notify the listener, when the view is already VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                // Scale and alpha start at zero so the animation grows the view from nothing to
                // full size.
                view.setAlpha(0.0F);
                view.setScaleY(0.0F);
                view.setScaleX(0.0F);
                view.animate()
                        .scaleX(1.0F)
                        .scaleY(1.0F)
                        .alpha(1.0F)
                        .setDuration(200L)
                        .setInterpolator(AnimationHelper.DEFAULT_INTERPOLATOR)
                        .setListener(new FadeAnimatorListener(this, listener));
            } else {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0F);
                view.setScaleY(1.0F);
                view.setScaleX(1.0F);
                if (listener != null) {
                    listener.onShown();
                }
            }
        }
    }
}
