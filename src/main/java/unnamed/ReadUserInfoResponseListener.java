/*
 * Receives the current user's info for MeViewModel2. A successful response that carries a UserInfo
 * is saved through UserHelper using the view model's context and then passed to the listener.
 * Server-reported and network failures are only logged, so the listener hears nothing in those
 * cases.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MeViewModel2;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;

import java.util.Map;

public class ReadUserInfoResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final MeViewModel2 viewModel;
    final MeViewModel2.ReadUserInfoFromNetworkListener listener;

    public ReadUserInfoResponseListener(MeViewModel2 viewModel, Context context, MeViewModel2.ReadUserInfoFromNetworkListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse(int requestCode, Response response, Map attachment) {
        if (response.isSuccess()) {
            UserInfo userInfo = (UserInfo) response.getData();
            // A successful response without data is dropped: nothing is saved and the listener is
            // not called.
            if (userInfo != null) {
                // Saved before the listener is notified, so the stored copy is updated by the time
                // onSuccess runs.
                UserHelper.saveUserInfo(viewModel.context, userInfo, false);
                listener.onSuccess(userInfo);
            }
        } else {
            EveLog.d(MeViewModel2.getTag(), "read user info error = " + response.getInfo());
        }
    }

    @Override
    public void onError(String msg, Map<String, Object> attachment) {
        EveLog.d(MeViewModel2.getTag(), "read user info error = " + msg);
    }
}
