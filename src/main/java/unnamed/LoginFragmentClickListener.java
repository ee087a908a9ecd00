/*
 * Starts the login screen from a dialog button so that the result returns to the stored fragment.
 * The button pressed does not matter.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.velvano.eve.activity.LoginActivity_;

public final class LoginFragmentClickListener implements DialogInterface.OnClickListener {

    final Fragment fragment;

    public LoginFragmentClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request code 2 is what the fragment sees in its activity-result callback.
        LoginActivity_.intent(fragment).startForResult(2);
    }
}
