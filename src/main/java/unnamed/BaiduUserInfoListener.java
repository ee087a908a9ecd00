/*
 * Middle step of the Baidu login: wraps the fetched platform profile in a LoginReq of type "baidu"
 * and sends it through the presenter's user service, and BaiduLoginResponseListener handles the
 * reply. A failed profile fetch reports the same error text as a failed authorization.
 */
package unnamed;

import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.eve.pojo.request.LoginReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.PlatformUserInfo;
import com.velvano.tools.SignInHelper;

class BaiduUserInfoListener extends SignInHelper.PlatformUserListener {
    final BaiduLoginListener parent;

    BaiduUserInfoListener(BaiduLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(PlatformUserInfo platformUserInfo) {
        LoginReq<PlatformUserInfo> loginReq = new LoginReq<PlatformUserInfo>();
        loginReq.setLoginType("baidu");
        loginReq.setLoginData(platformUserInfo);
        // The second argument to login is null, and the presenter's activity serves as the
        // response listener's context.
        LoginPresenterImp.getUserService(parent.presenter).login(ServiceManager.obtainRequest(loginReq), null, new BaiduLoginResponseListener(this, LoginPresenterImp.getActivity(parent.presenter)));
    }

    @Override
    public void onFail() {
        LoginPresenterImp.getView(parent.presenter).onLoginError("获取百度账号信息失败");
    }
}
