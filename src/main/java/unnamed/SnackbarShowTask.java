/*
 * Runnable that, when run, passes its host's snackbar and the argument 3 to Snackbar.b.
 */
package unnamed;

import android.support.design.widget.Snackbar;

class SnackbarShowTask implements Runnable {
    final SnackbarCallback host;

    SnackbarShowTask(SnackbarCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        Snackbar.b(host.snackbar, 3);
    }
}
