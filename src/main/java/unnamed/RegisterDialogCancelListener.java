/*
 * Relays a button press on the RegisterDialog to its listener as onCancel; the framework's dialog
 * and button arguments are ignored, and with no listener set the press does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.velvano.eve.fragment.RegisterDialog;

public class RegisterDialogCancelListener implements DialogInterface.OnClickListener {
    final RegisterDialog dialog;

    public RegisterDialogCancelListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
