/*
 * Response listener for a share-the-app request. Its success handler receives the status, body and
 * headers and takes no action, and onError is not overridden here.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public final class ShareAppCallback extends HttpRequestManager.OnResponseListener<Response> {

    public ShareAppCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(int statusCode, Response response, Map<String, Object> headers) {handleResponse(statusCode, response, headers);
    }

    /**
     * Public so the same handling can be reached directly; its body is empty.
     */
    public void handleResponse(int statusCode, Response response, Map<String, Object> headers) {}
}
