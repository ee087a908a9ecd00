/*
 * Volley success listener that passes a parsed response on to the app's OnResponseListener, with
 * its request code and parameters, unless the manager's filters claim it first.
 */
package unnamed;

import com.android.volley.Response;
import com.velvano.eve.http.HttpRequestManager;

import java.util.Map;

public class RequestSuccessDispatcherAlt2 implements Response.Listener {
    final HttpRequestManager manager;
    final HttpRequestManager.OnResponseListener listener;
    final int requestCode;
    final Map params;

    public RequestSuccessDispatcherAlt2(HttpRequestManager manager, HttpRequestManager.OnResponseListener listener, int requestCode, Map params) {
        this.manager = manager;
        this.listener = listener;
        this.requestCode = requestCode;
        this.params = params;
    }

    @Override
    public void onResponse(final Object response) {
        // When checkFilters returns true, the response stops here, and the listener gets neither
        // onResponse nor onSuccess.
        if (!HttpRequestManager.checkFilters(manager, response)) {
            listener.onResponse(requestCode, params);
            // onResponse comes before onSuccess, the same order the error dispatchers use.
            listener.onSuccess(requestCode, response, params);
        }
    }
}
