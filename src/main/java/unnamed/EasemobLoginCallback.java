/*
 * Reacts to the Easemob login result. On success it logs and asks the view model to read the
 * user's info. On failure it logs the message and reports a fixed message.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LoginViewModel;
import com.velvano.utils.EveLog;
import com.easemob.EMCallBack;

public class EasemobLoginCallback implements EMCallBack{

	final LoginViewModel model;
	/**
	 * Name passed to readUserInfo once the login succeeds.
	 */
	final String username;
	
	public EasemobLoginCallback(LoginViewModel model, String username) {
		this.model = model;
		this.username = username;
	}

	/**
	 * 环信登录成功回调
	 */
	@Override
	public void onSuccess() {
		EveLog.d(LoginViewModel.getTag(), "easemob login success");
		// 登陆成功之后读取用户信息
		model.readUserInfo(username);
	}

	@Override
	public void onError(int what, String message) {
		EveLog.d(LoginViewModel.getTag(), message);
		model.easemobError("网络不佳，稍后再试");
	}

	/**
	 * Progress updates are ignored.
	 */
	@Override
	public void onProgress(int progress, String status) {
	}

}
