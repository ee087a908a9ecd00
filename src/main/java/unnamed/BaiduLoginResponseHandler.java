/*
 * Handles the server's reply to a Baidu login. A successful reply records the sign-in in Umeng
 * analytics under the "baidu" provider, then starts the Easemob login with the returned
 * credentials and user number. A rejected reply or a network error is shown on the login view.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LoginViewModel;
import com.velvano.eve.pojo.response.LoginResp;
import com.velvano.eve.pojo.response.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class BaiduLoginResponseHandler extends HttpRequestManager.OnResponseListener<Response<LoginResp>>{

	/**
	 * The view model is two steps away: this listener's own listener field is the
	 * BaiduLoginCallback, which holds the LoginViewModel.
	 */
	final BaiduUserInfoListener listener;
	
	BaiduLoginResponseHandler(BaiduUserInfoListener listener, Context context){
		super(context);
		this.listener = listener;
	}

	public void handleSuccess(int requestCode,
			Response<LoginResp> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			listener.listener.model.view.showError(response.getInfo());
		}
		else{
			LoginResp data = response.getData();
			String userNumber = data.getUserNumber();
			MobclickAgent.onProfileSignIn("baidu",userNumber);
			LoginViewModel.loginEasemob(listener.listener.model, data.getEasemob(), userNumber);
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		listener.listener.model.view.showError(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<LoginResp> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<LoginResp>)out, headers);
	}

}
