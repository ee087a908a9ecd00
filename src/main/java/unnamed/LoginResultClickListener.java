/*
 * Starts the login screen from a dialog button so that the result returns to the stored activity,
 * whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.velvano.eve.activity.LoginActivity_;

public final class LoginResultClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public LoginResultClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity receives the result under request code 2.
        LoginActivity_.intent(activity).startForResult(2);
    }
}
