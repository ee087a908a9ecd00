/*
 * Hooks a snackbar's animation. On start it passes the snackbar and the numbers 70 and 180 to
 * static helpers. On end it calls onShown on the object looked up for the snackbar, if there is
 * one, and then makes one more static call.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class SnackbarAnimationListener2 extends ViewPropertyAnimatorListenerAdapter {
    final Snackbar snackbar;

    public SnackbarAnimationListener2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(View view) {
        Snackbar.c(snackbar).a(
                70,
                180
        );
    }

    @Override
    public void onAnimationEnd(View view) {
        // A null lookup skips onShown, but the final call on the next line still runs.
        if (Snackbar.d(snackbar) != null) {
            Snackbar.d(snackbar).onShown(snackbar);
        }
        aq.a().b(Snackbar.a(snackbar));
    }
}
