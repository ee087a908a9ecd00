/*
 * Adapts an HTTP response carrying BaiduUserInfo to SignInHelper's platform-user callback. A
 * parsed user goes to onComplete, and any error becomes onFail.
 */
package unnamed;

import android.content.Context;

import com.android.volley.error.VolleyError;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.model.user.BaiduUserInfo;
import com.velvano.tools.SignInHelper;

import java.util.Map;

public class BaiduInfoRequestListener extends HttpRequestManager.OnResponseListener<BaiduUserInfo> {


    final SignInHelper helper;

    final SignInHelper.PlatformUserListener listener;

    public BaiduInfoRequestListener(SignInHelper helper, Context context, SignInHelper.PlatformUserListener listener) {
        super(context);
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, BaiduUserInfo response, Map<String, Object> headers) {
        // Delegates to the public handleSuccess, which holds the forwarding logic and can also be
        // called with a response directly.
        handleSuccess(statusCode, response, headers);
    }

    public void handleSuccess(int statusCode, BaiduUserInfo response, Map<String, Object> headers) {
        // The response object is handed over as received; the status code and headers are not
        // passed on.
        listener.onComplete(response);
    }

    @Override
    public void onError(int statusCode, VolleyError error, Map<String, Object> headers) {
        // The status code, error and headers are dropped, so the listener learns only that the
        // lookup failed.
        listener.onFail();
    }
}
