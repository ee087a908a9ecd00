/*
 * Builds a login request of type "qq" from the fetched QQ profile and submits it through the view
 * model's user service, where QqLoginResponseHandler takes the reply; a failed profile fetch shows
 * a fixed error.
 */
package unnamed;

import com.velvano.eve.pojo.request.LoginReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.PlatformUserInfo;
import com.velvano.tools.SignInHelper;

class QqUserInfoListener extends SignInHelper.PlatformUserListener{

	final QqLoginListener listener;
	
	QqUserInfoListener(QqLoginListener listener){
		this.listener = listener;
	}

	@Override
	public void onComplete(PlatformUserInfo userInfo) {
		// 登陆到eve
		LoginReq<PlatformUserInfo> loginReq = new LoginReq<>();
		loginReq.setLoginType("qq");
		loginReq.setLoginData(userInfo);
		
		listener.model.userService.login(ServiceManager.obtainRequest(loginReq), 
				null, 
				new QqLoginResponseHandler(this, listener.model.context));
	}

	@Override
	public void onFail() {
		listener.model.view.showError("登录失败");
	}
	
}
