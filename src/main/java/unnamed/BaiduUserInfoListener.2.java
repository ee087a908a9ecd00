/*
 * Turns a fetched Baidu profile into a login request of type "baidu" and sends it through the view
 * model's user service, where BaiduLoginResponseHandler handles the reply; a failed profile fetch
 * shows a fixed error.
 */
package unnamed;

import com.velvano.eve.pojo.request.LoginReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.PlatformUserInfo;
import com.velvano.tools.SignInHelper;

class BaiduUserInfoListener extends SignInHelper.PlatformUserListener{

	final BaiduLoginCallback listener;
	
	BaiduUserInfoListener(BaiduLoginCallback listener){
		this.listener = listener;
	}

	@Override
	public void onComplete(PlatformUserInfo userInfo) {
		// 登陆到eve
		LoginReq<PlatformUserInfo> loginReq = new LoginReq<>();
		loginReq.setLoginType("baidu");
		loginReq.setLoginData(userInfo);
		
		// The handler keeps this listener, whose own listener field leads back to the view model.
		listener.model.userService.login(ServiceManager.obtainRequest(loginReq), 
				null, 
				new BaiduLoginResponseHandler(this, listener.model.context));
	}

	@Override
	public void onFail() {
		listener.model.view.showError("登录失败");
	}
	
}
