/*
 * First step of QQ sign-in: a completed authorization asks the sign-in helper for the QQ profile,
 * and a failure shows a fixed error.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LoginViewModel;
import com.velvano.tools.SignInHelper;

public class QqLoginListener extends SignInHelper.QQUiListener{

	final LoginViewModel model;
	
	public QqLoginListener(LoginViewModel model){
		this.model = model;
	}

	@Override
	public void onComplete(Object response) {
		// 获取信息
		model.signInHelper.getQQInfo(model.context, new QqUserInfoListener(this));
	}

	@Override
	public void onFail() {
		model.view.showError("登录失败");
	}
}
