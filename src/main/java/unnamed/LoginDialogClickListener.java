package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.velvano.eve.activity.LoginActivity_;

/**
 * Dialog click listener that opens the login screen for a result
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public LoginDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 2 comes back in onActivityResult of the given activity, which must check
        // for that code.
        LoginActivity_.intent(activity).startForResult(2);
    }
}
