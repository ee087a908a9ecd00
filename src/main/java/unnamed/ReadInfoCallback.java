/*
 * Finishes login by reading the user's info. A successful reply with data is saved through
 * UserHelper, and then the view is told the login succeeded. A rejected reply or a network error
 * is shown as an error.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.LoginViewModel;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.Map;

public class ReadInfoCallback extends HttpRequestManager.OnResponseListener<Response<UserInfo>> {

	final LoginViewModel model;
	
	public ReadInfoCallback(LoginViewModel model, Context context) {
		super(context);
		this.model = model;
	}

	public void handleSuccess(int requestCode,
			Response<UserInfo> response, Map<String, Object> headers) {
		if(!response.isSuccess()){
			model.view.showError(response.getInfo());
		}
		else{
			UserInfo userInfo = response.getData();
			// A successful reply without a UserInfo neither saves nor notifies, so the view gets
			// no callback.
			if(userInfo != null){
				UserHelper.saveUserInfo(model.context, userInfo, false);
				model.view.loginSuccess();
			}
		}
	}

	@Override
	public void onError(String info, Map<String, Object> headers) {
		model.view.showError(info);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int requestCode, Response<UserInfo> out,
			Map<String, Object> headers) {
		handleSuccess(requestCode, (Response<UserInfo>)out, headers);
	}

}
