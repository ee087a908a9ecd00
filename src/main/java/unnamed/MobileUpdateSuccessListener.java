/*
 * Handles the response to the mobile-number submission. A refused result goes through onError,
 * which toasts and re-enables the next-step button. An accepted one stores the typed number in the
 * saved user info and closes the screen.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.CompleteMobileActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

import java.util.Map;

public class MobileUpdateSuccessListener extends HttpRequestManager.OnResponseListener<Response> {

    final CompleteMobileActivity activity;

    public MobileUpdateSuccessListener(CompleteMobileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Response data, Map<String, Object> extras) {
        handleSuccess(requestId, (Response) data, extras);
    }

    public void handleSuccess(int requestId, Response data, Map<String, Object> extras) {
        // A refused update (a wrong code) is shown as an error and the screen stays open.
        if (!data.isSuccess()) {
            onError(data.getInfo(), extras);
            return;
        }
        // Result code 1 is set before finish so the calling activity receives it.
        activity.setResult(1);
        // The saved user info is read, given the number currently in the edit text and written
        // back. The number is read from the field when the response arrives.
        UserInfo userInfo = UserHelper.readUserInfo(activity);
        userInfo.setMobile(activity.mobileEditText.getText().toString());
        UserHelper.saveUserInfo(activity, userInfo, false);
        activity.finish();
        activity.nextStepButton.setEnabled(true);
    }

    @Override
    public void onError(String error, Map<String, Object> extras) {
        NotificationHelper.toast(activity, error);
        activity.nextStepButton.setEnabled(true);
    }
}
