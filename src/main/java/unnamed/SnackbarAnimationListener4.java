/*
 * Animation listener that holds one Snackbar and an int code, and forwards both the start and the
 * end of a view animation to static Snackbar calls.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener4 extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;
    final int dismissCode;

    public SnackbarAnimationListener4(Snackbar snackbar, int dismissCode) {
        this.snackbar = snackbar;
        this.dismissCode = dismissCode;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.c(snackbar).b(0, 180);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The code is passed on only at the end; neither callback uses the animated view argument.
        Snackbar.b(snackbar, dismissCode);
    }
}
