/*
 * Handles the reply to a login against the app's own server. On success it records the user number
 * as a Umeng profile sign-in and starts the Easemob login with the returned credentials. A
 * rejected reply or a network error is shown on the login view.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LoginViewModel;
import com.velvano.eve.pojo.response.LoginResp;
import com.velvano.eve.pojo.response.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class LoginEveCallback extends HttpRequestManager.OnResponseListener<Response<LoginResp>>{

	final LoginViewModel model;
	
	public LoginEveCallback(LoginViewModel model, Context context) {
		super(context);
		this.model = model;
	}

	public void handleSuccess(int requestCode,
			Response<LoginResp> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			model.view.showError(response.getInfo());
		}
		else{
			LoginResp data = response.getData();
			String userNumber = data.getUserNumber();
			// Uses the one-argument form, so no provider name is passed, unlike the "baidu" and
			// "qq" login handlers.
			MobclickAgent.onProfileSignIn(userNumber);
			LoginViewModel.loginEasemob(model, data.getEasemob(), userNumber);
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		model.view.showError(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<LoginResp> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<LoginResp>)out, headers);
	}

}
