/*
 * Handles the reply to a user-profile request made for the login presenter. On success it saves
 * the profile locally, using the activity as context, and tells the view the login succeeded;
 * unsuccessful replies and transport errors reach the view as login errors.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.Map;

public class UserInfoResponseListener extends HttpRequestManager.OnResponseListener {
    final LoginPresenterImp presenter;

    public UserInfoResponseListener(LoginPresenterImp presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Object response, Map error) {
        // Casts the body to Response without a check before delegating.
        handleResponse(code, (Response) response, error);
    }

    public void handleResponse(int code, Response response, Map<String, Object> error) {
        if (!response.isSuccess()) {
            LoginPresenterImp.getView(presenter).onLoginError(response.getInfo());
        } else {
            UserInfo info = (UserInfo) response.getData();
            // A successful reply with null data saves nothing, and the view is told neither
            // success nor error.
            if (info != null) {
                // Saves before notifying the view, so the stored profile is already in place when
                // onLoginSuccess runs; the third argument is false.
                UserHelper.saveUserInfo(LoginPresenterImp.getActivity(presenter), info, false);
                LoginPresenterImp.getView(presenter).onLoginSuccess();
            }
        }
    }

    @Override
    public void onError(String message, Map params) {
        LoginPresenterImp.getView(presenter).onLoginError(message);
    }
}
