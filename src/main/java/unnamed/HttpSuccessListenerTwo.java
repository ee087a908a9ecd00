/*
 * Passes a Volley success result on to an HttpRequestManager.OnResponseListener, together with the
 * request code and parameter map stored when the listener was built.
 */
package unnamed;

import com.android.volley.Response;
import com.velvano.eve.http.HttpRequestManager;

import java.util.Map;

public class HttpSuccessListenerTwo implements Response.Listener {
    final HttpRequestManager manager;
    final HttpRequestManager.OnResponseListener listener;
    final int requestCode;
    final Map params;

    public HttpSuccessListenerTwo(HttpRequestManager manager, HttpRequestManager.OnResponseListener listener, int requestCode, Map params) {
        this.manager = manager;
        this.listener = listener;
        this.requestCode = requestCode;
        this.params = params;
    }

    @Override
    public void onResponse(Object response) {
        // When checkFilters returns true for this response, neither callback runs; otherwise the
        // generic onResponse hook is called first and onSuccess receives the parsed response.
        if (!HttpRequestManager.checkFilters(manager, response)) {
            listener.onResponse(requestCode, params);
            listener.onSuccess(requestCode, response, params);
        }
    }
}
