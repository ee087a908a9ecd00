/*
 * Callback for a snackbar's layout. Its a() does nothing, and its b() posts a new SnackbarShowTask
 * built with this callback, but only while the snackbar is still shown or queued.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarCallback implements Snackbar.SnackbarLayout.a {
    final Snackbar snackbar;

    public SnackbarCallback(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a(View snackbarView) {
    }

    @Override
    public void b(View snackbarView) {
        if (snackbar.isShownOrQueued()) {
            // Still shown or queued, so post a follow-up task
            Snackbar.b().post(new SnackbarShowTask(this));
        }
    }
}
