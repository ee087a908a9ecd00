// Stands in for the VolleyPlus library (com.android.volley.toolbox.HttpHeaderParser).
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
	/** Requests here are never cached, so the answer's headers are all that is kept with a result. */
	public static Map<String, String> parseCacheHeaders(NetworkResponse response) {
		// Volley returns a Cache.Entry built from the headers here, not the header map.
		return response.headers;
	}
}
