/*
 * Forwards both callbacks to the Handler returned by Snackbar.b(), with each message carrying this
 * snackbar as obj.
 */
package unnamed;

import android.support.design.widget.Snackbar;

public class SnackbarDismissListener implements aq.a{

    final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void a() {
        android.os.Handler handler = Snackbar.b();
        handler.sendMessage(handler.obtainMessage(0, snackbar));
    }

    @Override
    public void a(int event) {
        android.os.Handler handler = Snackbar.b();
        // The int variant uses what 1 with the event in arg1; the no-argument variant uses what 0.
        handler.sendMessage(handler.obtainMessage(1, event, 0, snackbar));
    }
}
