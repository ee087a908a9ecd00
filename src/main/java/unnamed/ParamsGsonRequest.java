/*
 * A GsonRequest that supplies the parameter map held since construction. Volley reads getParams
 * when it builds the body of POST or PUT requests, so these become form fields.
 */
package unnamed;

import com.android.volley.Response;
import com.velvano.eve.http.GsonRequest;
import com.velvano.eve.http.HttpRequestManager;

import java.lang.reflect.Type;
import java.util.Map;

public class ParamsGsonRequest extends GsonRequest {
    final HttpRequestManager manager;
    final Map params;

    public ParamsGsonRequest(HttpRequestManager manager, int method, String url, Type type, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, type, listener, errorListener);
        this.manager = manager;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the same map object that was given to the constructor, so any later change to
        // that map shows up here.
        return params;
    }
}
