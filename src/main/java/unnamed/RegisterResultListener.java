/*
 * Reports the outcome of registration. On success it returns the credentials to the caller and
 * closes the screen. On error it shows the message and lets the user submit again.
 */
package unnamed;

import android.content.Intent;

import com.velvano.eve.activity.RegisterCodeActivity;
import com.velvano.eve.mvvm.model.RegisterViewModel;
import com.velvano.tools.NotificationHelper;

public class RegisterResultListener implements RegisterViewModel.RegisterListener {
    final RegisterCodeActivity activity;

    public RegisterResultListener(RegisterCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userName, String mobile, String password) {
        Intent intent = new Intent();
        intent.putExtra("userName", userName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        // Sends back result code 1 with the three values as extras, and finish delivers them.
        this.activity.setResult(1, intent);
        this.activity.finish();
    }

    @Override
    public void onError(String error) {
        NotificationHelper.toast(this.activity, error);
        // Turns submit back on so the form can be sent again.
        this.activity.submitButton.setEnabled(true);
    }
}
