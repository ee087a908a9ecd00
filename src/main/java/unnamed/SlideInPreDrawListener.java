/*
 * Runs once, just before the bottom bar is next drawn, and slides the bar up from below into
 * place.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.nineoldandroids.animation.ObjectAnimator;

class SlideInPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ModeSwitchAnimListener animListener;

    SlideInPreDrawListener(ModeSwitchAnimListener listener) {
        this.animListener = listener;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first stops later frames from restarting the slide.
        this.animListener.owner.activity.bottomBar.getViewTreeObserver().removeOnPreDrawListener(this);
        ObjectAnimator.ofFloat(this.animListener.owner.activity.bottomBar, "translationY", new float[]{this.animListener.owner.activity.bottomBar.getHeight(), 0.0f}).start();
        // Returning false skips this frame, so the bar is not drawn at its final place before the
        // animation starts.
        return false;
    }
}
