/*
 * Dialog button handler that calls logout on the preference activity's view model, reaching it
 * through the parent click listener's view holder.
 */
package unnamed;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.item.adapter.activity.viewModel.logout();
    }
}
