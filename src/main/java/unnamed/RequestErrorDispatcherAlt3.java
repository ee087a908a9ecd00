/*
 * Volley error listener that routes a failed request back to the app's OnResponseListener, along
 * with the request code and the parameters the request was sent with.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.velvano.eve.http.HttpRequestManager;

import java.util.Map;

public class RequestErrorDispatcherAlt3 implements Response.ErrorListener {
    final HttpRequestManager manager;
    final HttpRequestManager.OnResponseListener listener;
    final int requestCode;
    final Map params;

    public RequestErrorDispatcherAlt3(HttpRequestManager manager, HttpRequestManager.OnResponseListener listener, int requestCode, Map params) {
        this.manager = manager;
        this.listener = listener;
        this.requestCode = requestCode;
        this.params = params;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // onResponse is called first on both the success and the error path, so the listener
        // always gets that call before branching into onError with the VolleyError.
        listener.onResponse(requestCode, params);
        listener.onError(requestCode, error, params);
    }
}
