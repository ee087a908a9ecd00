/*
 * Completes a registration request. handleRegisterResponse checks only isSuccess and never reads
 * the RegisterResp payload. Success calls RegisterListener.onSuccess with the three values stored
 * at construction. A server failure sends the Response's info to RegisterListener.onError, and
 * transport errors reach the same method with their own text.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.RegisterViewModel;
import com.velvano.eve.pojo.response.RegisterResp;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class RegisterResponseListener extends HttpRequestManager.OnResponseListener {
    final RegisterViewModel viewModel;
    final RegisterViewModel.RegisterListener listener;
    final String nickname;
    final String mobile;
    final String password;

    public RegisterResponseListener(RegisterViewModel viewModel, Context context, RegisterViewModel.RegisterListener listener, String nickname, String mobile, String password) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        // Nickname, mobile and password are kept so onSuccess can return exactly what was sent.
        this.nickname = nickname;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // The cast is unchecked, so a result that is not a Response throws ClassCastException
        // before any listener call.
        Response<RegisterResp> response = (Response) object;
        handleRegisterResponse(t, response, headers);
    }

    public void handleRegisterResponse(int t, Response<RegisterResp> response, Map<String, Object> headers) {
        // Unlike the other listeners, the success branch is tested first, but the outcome split is
        // the same: isSuccess alone chooses the callback.
        if (response.isSuccess()) {
            listener.onSuccess(nickname, mobile, password);
        } else {
            listener.onError(response.getInfo());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.onError(info);
    }
}
