/*
 * Waits for a snackbar animation to end and then passes the snackbar and the stored dismissEvent
 * to Snackbar.b. The start and repeat of the animation are ignored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener implements Animation.AnimationListener {
    final Snackbar snackbar;
    /**
     * Fixed at construction and passed on unchanged when the animation ends.
     */
    final int dismissEvent;

    public SnackbarAnimationListener(Snackbar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Snackbar.b(snackbar, dismissEvent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
