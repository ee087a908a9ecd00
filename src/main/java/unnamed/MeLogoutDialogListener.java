/*
 * Logs the user out through the fragment's view model when a dialog button wired to this listener
 * is pressed; the which argument is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.velvano.eve.fragment.MeFragment;

public class MeLogoutDialogListener implements DialogInterface.OnClickListener {
    final MeFragment fragment;

    public MeLogoutDialogListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.viewModel.logout();
    }
}
