/*
 * Starts the Baidu sign-in chain: a completed authorization triggers a request for the Baidu user
 * profile, and a failed one shows a fixed error on the view.
 */
package unnamed;

import android.os.Bundle;

import com.velvano.eve.mvvm.model.LoginViewModel;
import com.velvano.tools.SignInHelper;

public class BaiduLoginCallback extends SignInHelper.BaiduAuthLoginListener{

	final LoginViewModel model;
	
	public BaiduLoginCallback(LoginViewModel model){
		this.model = model;
	}
	@Override
	public void onComplete(Bundle values) {
		// The profile listener keeps this object so it can reach the same view model later.
		model.signInHelper.getBaiduInfo(model.context, new BaiduUserInfoListener(this));
	}
	@Override
	public void onFail() {
		model.view.showError("登录失败");
	}

}
