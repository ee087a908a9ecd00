/*
 * Wraps a snackbar action's click listener. The wrapped listener runs first, and then the snackbar
 * and the value 1 are passed to Snackbar.a.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarActionListener implements View.OnClickListener {
    final Snackbar snackbar;
    final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        Snackbar.a(snackbar, 1);
    }
}
