/*
 * Last step of the Baidu login chain: handles the server reply to the login request and reaches
 * the presenter through parent.parent (BaiduUserInfoListener, then BaiduLoginListener). A
 * successful reply records the sign-in for analytics under the "baidu" provider and starts the
 * Easemob login; an unsuccessful reply or a transport error reaches the view as a login error.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.eve.pojo.response.LoginResp;
import com.velvano.eve.pojo.response.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class BaiduLoginResponseListener extends HttpRequestManager.OnResponseListener {
    final BaiduUserInfoListener parent;

    BaiduLoginResponseListener(BaiduUserInfoListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, Object response, Map error) {
        // The body is cast to Response without a check, so the request must be parsed into that
        // type.
        handleResponse(code, (Response) response, error);
    }

    public void handleResponse(int code, Response response, Map error) {
        if (!response.isSuccess()) {
            // The server's info text is used as the error message.
            LoginPresenterImp.getView(parent.parent.presenter).onLoginError(response.getInfo());
        } else {
            LoginResp data = (LoginResp) response.getData();
            String userNumber = data.getUserNumber();
            MobclickAgent.onProfileSignIn("baidu", userNumber);
            // Login is not finished here; the view hears of success only later, after the Easemob
            // login.
            LoginPresenterImp.loginEasemob(parent.parent.presenter, data.getEasemob(), userNumber);
        }
    }

    @Override
    public void onError(String message, Map params) {
        LoginPresenterImp.getView(parent.parent.presenter).onLoginError(message);
    }
}
