/*
 * Adapts an HTTP response carrying QQUserInfo to SignInHelper's platform-user callback. The openid
 * is filled in from the helper's Tencent session before onComplete, and any error becomes onFail.
 */
package unnamed;

import android.content.Context;

import com.android.volley.error.VolleyError;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.model.user.QQUserInfo;
import com.velvano.tools.SignInHelper;

import java.util.Map;

public class QQInfoRequestListener extends HttpRequestManager.OnResponseListener<QQUserInfo> {

    final SignInHelper helper;

    final SignInHelper.PlatformUserListener listener;

    public QQInfoRequestListener(SignInHelper helper, Context context, SignInHelper.PlatformUserListener listener) {
        super(context);
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, QQUserInfo response, Map<String, Object> headers) {
        handleSuccess(statusCode, response, headers);
    }

    public void handleSuccess(int statusCode, QQUserInfo response, Map<String, Object> headers) {
        // Overwrites the response's openid with the one from the Tencent instance that
        // SignInHelper.getTencent returns for this helper, so the listener gets a complete user.
        response.setOpenid(SignInHelper.getTencent(helper).getOpenId());
        listener.onComplete(response);
    }

    @Override
    public void onError(int statusCode, VolleyError error, Map<String, Object> headers) {
        // Status, error and headers are dropped; the listener learns only that the lookup failed.
        listener.onFail();
    }
}
