package unnamed;

import android.content.Context;

import com.velvano.eve.activity.ChangeMobileActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

import java.util.Map;

/**
 * Handles the final mobile-number update: when the server accepts it, it stores the new number
 * locally and closes the screen.
 */
public class ChangeMobileSuccessListener extends HttpRequestManager.OnResponseListener {

    final ChangeMobileActivity activity;

    public ChangeMobileSuccessListener(ChangeMobileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Object response, Map extra) {
        handleUpdateSuccess(requestId, (Response) response, extra);
    }

    @Override
    public void onError(String errorMessage, Map extra) {
        NotificationHelper.toast(activity, errorMessage);
        // Re-enables the toolbar's right button after an error so the user can submit again.
        activity.toolBar.setRightTextButtonEnable(true);
    }

    public void handleUpdateSuccess(int requestId, Response response, Map extra) {
        // A refused change (a wrong code) is shown as an error and the screen stays open.
        if (!response.isSuccess()) {
            onError(response.getInfo(), extra);
            return;
        }
        // Result code 1 tells the caller the number changed.
        activity.setResult(1);
        UserInfo user = UserHelper.readUserInfo(activity);
        // The saved number is taken from the edit field as it stands now, not from the server
        // response.
        user.setMobile(activity.mobileEditText.getText().toString());
        UserHelper.saveUserInfo(activity, user, false);
        activity.finish();
    }
}
