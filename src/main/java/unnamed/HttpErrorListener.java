/*
 * Adapts a Volley error callback to an HttpRequestManager.OnResponseListener, carrying the request
 * code and parameter map given at construction so the listener can tell which request failed.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.velvano.eve.http.HttpRequestManager;

import java.util.Map;

public class HttpErrorListener implements Response.ErrorListener {
    final HttpRequestManager manager;
    final HttpRequestManager.OnResponseListener listener;
    final int requestCode;
    final Map params;

    public HttpErrorListener(HttpRequestManager manager, HttpRequestManager.OnResponseListener listener, int requestCode, Map params) {
        this.manager = manager;
        this.listener = listener;
        this.requestCode = requestCode;
        this.params = params;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // onResponse runs first, as on the success path, and then onError receives the VolleyError
        // with the same code and map.
        listener.onResponse(requestCode, params);
        listener.onError(requestCode, error, params);
    }
}
