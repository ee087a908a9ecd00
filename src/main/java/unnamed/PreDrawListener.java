/*
 * One-time pre-draw hook that starts the overflow menu's smooth display just before the next draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.velvano.eve.fragment.OverflowMenuFragment;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final OverflowMenuFragment fragment;
    final ViewTreeObserver observer;

    public PreDrawListener(OverflowMenuFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so it runs only once. Returning false cancels the
        // current draw pass.
        observer.removeOnPreDrawListener(this);
        fragment.smoothToDisplay();
        return false;
    }
}
