// Stands in for the VolleyPlus library (com.android.volley.Request): one HTTP request, its body and its result handling.
package com.android.volley;

import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class Request<T> {
	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
	private volatile boolean canceled;

	public Request(int method, String url, Response.ErrorListener listener) {
		this.method = method;
		this.url = url;
		this.errorListener = listener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	/** A canceled request delivers nothing. */
	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	public DefaultRetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	/** Form fields of a POST; null sends no body. */
	protected Map<String, String> getParams() {
		return null;
	}

	protected String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** Runs on a worker thread: the URL-encoded form of getParams(). */
	protected byte[] getBody() throws IOException {
		Map<String, String> params = getParams();
		if (params == null) {
			return null;
		}
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
		}
		return form.toString().getBytes("UTF-8");
	}

	private static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8");
	}

	/** Runs on a worker thread: reads the answer's body (length -1 when unknown). */
	protected byte[] readBody(InputStream in, long length) throws IOException {
		return in.readAllBytes();
	}

	/** Runs on a worker thread. */
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	/** Runs on the main thread. */
	protected abstract void deliverResponse(T response);

	/** Runs on the main thread. */
	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}
}
