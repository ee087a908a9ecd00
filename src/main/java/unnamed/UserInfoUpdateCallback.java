package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.Map;

/**
 * Reports a user-info update to an optional UpdateUserInfoListener. An unsuccessful server
 * response sends its info text to error, a successful one returns the UserInfo given at
 * construction, and a request failure sends its message to error.
 */
public final class UserInfoUpdateCallback extends HttpRequestManager.OnResponseListener<Response> {

    final UserHelper.UpdateUserInfoListener listener;
    final UserInfo info;

    public UserInfoUpdateCallback(Context context, UserHelper.UpdateUserInfoListener listener, UserInfo info) {
        super(context);
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void onSuccess(int statusCode, Response response, Map<String, Object> headers) {
        handleResponse(statusCode, response, headers);
    }

    public void handleResponse(int statusCode, Response response, Map<String, Object> headers) {
        // With a null listener, every outcome is silent.
        if (listener != null) {
            // The server's success flag decides the branch, so an HTTP success can still end in
            // error with the response's info text.
            if (!response.isSuccess()) listener.error(response.getInfo());
            else listener.onSuccess(info);
        }
    }

    @Override
    public void onError(String errorMessage, Map<String, Object> headers) {
        // Failures that arrive as a message string are forwarded unchanged to the same error
        // callback.
        if (listener != null) listener.error(errorMessage);
    }
}
