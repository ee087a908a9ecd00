/*
 * Receives the outcome of a password update. On success, it sets result code 1 and closes the
 * activity. On error, it shows the message and re-enables the submit button so the user can try
 * again.
 */
package unnamed;

import com.velvano.eve.activity.FindPasswordNewActivity;
import com.velvano.eve.mvvm.model.UpdatePasswordViewModel;
import com.velvano.tools.NotificationHelper;

public class UpdatePasswordResultListener implements UpdatePasswordViewModel.UpdatePasswordListener {

    final FindPasswordNewActivity activity;

    public UpdatePasswordResultListener(FindPasswordNewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String username, String oldPassword, String newPassword) {
        // The result is set before finish so the calling activity receives it.
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void onError(String message) {
        NotificationHelper.toast(activity, message);
        activity.submitButton.setEnabled(true);
    }

}
