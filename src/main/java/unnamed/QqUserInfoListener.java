/*
 * Middle step of the QQ login: wraps the fetched platform profile in a LoginReq of type "qq" and
 * sends it through the presenter's user service, and QqLoginResponseListener handles the reply. A
 * failed profile fetch reports the same text as a failed authorization.
 */
package unnamed;

import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.eve.pojo.request.LoginReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.PlatformUserInfo;
import com.velvano.tools.SignInHelper;

class QqUserInfoListener extends SignInHelper.PlatformUserListener {
    final QqLoginListener parent;

    QqUserInfoListener(QqLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(final PlatformUserInfo platformUserInfo) {
        LoginReq<PlatformUserInfo> loginReq = new LoginReq<PlatformUserInfo>();
        loginReq.setLoginType("qq");
        loginReq.setLoginData(platformUserInfo);
        // The second argument to login is null, and the presenter's activity serves as the
        // response listener's context.
        LoginPresenterImp.getUserService(parent.presenter).login(ServiceManager.obtainRequest(loginReq), null, new QqLoginResponseListener(this, LoginPresenterImp.getActivity(parent.presenter)));
    }

    @Override
    public void onFail() {
        LoginPresenterImp.getView(parent.presenter).onLoginError("获取QQ账号信息失败");
    }
}
