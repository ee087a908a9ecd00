/*
 * Bridges a Volley success callback to an HttpRequestManager.OnResponseListener, tagging the
 * result with the request code and parameter map captured at construction.
 */
package unnamed;

import com.android.volley.Response;
import com.velvano.eve.http.HttpRequestManager;

import java.util.Map;

public class HttpSuccessListener implements Response.Listener {
    final HttpRequestManager manager;
    final HttpRequestManager.OnResponseListener listener;
    final int requestCode;
    final Map params;

    public HttpSuccessListener(HttpRequestManager manager, HttpRequestManager.OnResponseListener listener, int requestCode, Map params) {
        this.manager = manager;
        this.listener = listener;
        this.requestCode = requestCode;
        this.params = params;
    }

    @Override
    public void onResponse(Object response) {
        // A response for which HttpRequestManager.checkFilters returns true is dropped with no
        // callback at all; otherwise onResponse fires before onSuccess, the same order the error
        // listener uses before onError.
        if (!HttpRequestManager.checkFilters(manager, response)) {
            listener.onResponse(requestCode, params);
            listener.onSuccess(requestCode, response, params);
        }
    }
}
