/*
 * On a layout change, passes the held Snackbar to two static Snackbar members, then sets the
 * layout-change listener of the object returned by the second one to null.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class  SnackbarLayoutChangeListener implements Snackbar.SnackbarLayout.b {
    final Snackbar snackbar;

    public SnackbarLayoutChangeListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a(View v, int left, int top, int right, int bottom) {
        Snackbar.b(snackbar);
        Snackbar.c(snackbar).setOnLayoutChangeListener(null);
    }
}
