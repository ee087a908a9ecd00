/*
 * Handles the server reply to a login request sent by the presenter. On success it records the
 * sign-in for analytics with the user number alone, with no provider name, and starts the Easemob
 * login with the returned credentials. Unsuccessful replies and transport errors become login
 * errors on the view.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.eve.pojo.response.LoginResp;
import com.velvano.eve.pojo.response.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class LoginResponseListener extends HttpRequestManager.OnResponseListener {
    final LoginPresenterImp presenter;

    public LoginResponseListener(LoginPresenterImp presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Object response, Map error) {
        // Casts the body to Response without a check before delegating.
        handleResponse(code, (Response) response, error);
    }

    public void handleResponse(int code, Response response, Map error) {
        if (!response.isSuccess()) {
            LoginPresenterImp.getView(presenter).onLoginError(response.getInfo());
        } else {
            LoginResp data = (LoginResp) response.getData();
            String userNumber = data.getUserNumber();
            MobclickAgent.onProfileSignIn(userNumber);
            // The view is not told of success here; that comes only after the Easemob login
            // completes.
            LoginPresenterImp.loginEasemob(presenter, data.getEasemob(), userNumber);
        }
    }

    @Override
    public void onError(String message, Map params) {
        LoginPresenterImp.getView(presenter).onLoginError(message);
    }
}
