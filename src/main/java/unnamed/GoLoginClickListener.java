/*
 * Opens the login screen from a dialog button, using the stored context; the dialog and button
 * index are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.velvano.eve.activity.LoginActivity_;

public final class GoLoginClickListener implements DialogInterface.OnClickListener {

    final Context context;

    public GoLoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity_.intent(context).start();
    }
}
