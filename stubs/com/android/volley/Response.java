// Stands in for the VolleyPlus library (com.android.volley.Response): a parsed result or an error, and the callback types.
package com.android.volley;

import com.android.volley.error.VolleyError;

import java.util.Map;

public class Response<T> {
	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}

	public interface ProgressListener {
		void onProgress(long transferredBytes, long totalSize);
	}

	public final T result;
	/**
	 * Volley keeps a cache entry here; this stub keeps only the answer's headers.
	 */
	public final Map<String, String> headers;
	public final VolleyError error;

	private Response(T result, Map<String, String> headers, VolleyError error) {
		this.result = result;
		this.headers = headers;
		this.error = error;
	}

	public static <T> Response<T> success(T result, Map<String, String> headers) {
		return new Response<T>(result, headers, null);
	}

	public static <T> Response<T> error(VolleyError error) {
		return new Response<T>(null, null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
