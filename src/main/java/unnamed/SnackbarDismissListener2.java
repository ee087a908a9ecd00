/*
 * Passes a snackbar's swipe-dismiss events on to other calls. A dismissal calls Snackbar.a with
 * the snackbar and 0, and drag state changes pass Snackbar.a(snackbar) to aq.a().
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

public class SnackbarDismissListener2 implements SwipeDismissBehavior.OnDismissListener {
    final Snackbar snackbar;

    public SnackbarDismissListener2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onDismiss(View view) {
        Snackbar.a(snackbar, 0);
    }

    @Override
    public void onDragStateChanged(int state) {
        // Dragging and settling both go to c, and idle goes to d. Any other state does nothing.
        switch (state) {
            case SwipeDismissBehavior.STATE_DRAGGING:
            case SwipeDismissBehavior.STATE_SETTLING:
                aq.a().c(Snackbar.a(snackbar));
                break;
            case SwipeDismissBehavior.STATE_IDLE:
                aq.a().d(Snackbar.a(snackbar));
                break;
        }
    }
}
