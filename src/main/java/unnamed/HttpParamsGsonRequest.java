/*
 * A GsonRequest whose form parameters come from a map fixed at construction instead of being built
 * inside the request; the method, URL, result class and both Volley listeners pass straight to the
 * superclass.
 */
package unnamed;

import com.android.volley.Response;
import com.velvano.eve.http.GsonRequest;
import com.velvano.eve.http.HttpRequestManager;

import java.util.Map;

public class HttpParamsGsonRequest extends GsonRequest {
    final HttpRequestManager manager;
    final Map params;

    public HttpParamsGsonRequest(HttpRequestManager manager, int method, String url, Class aClass, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, aClass, listener, errorListener);
        this.manager = manager;
        this.params = params;
    }

    /**
     * Returns the stored map as given, so a null map or later changes to that map show through.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
