// Stands in for the VolleyPlus library (com.android.volley.RequestQueue): runs requests over HttpURLConnection (a
// file:// address is read as it is) on worker threads and hands each result to the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
	private static final int THREADS = 4;

	private final ExecutorService workers = Executors.newFixedThreadPool(THREADS, runnable -> {
		Thread thread = new Thread(runnable, "volley-network");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * This stub runs the request at once, with no start() call and no cache lookup; a Volley queue
	 * sends nothing until start() and checks its cache first.
	 */
	public <T> Request<T> add(final Request<T> request) {
		workers.execute(() -> dispatch(request));
		return request;
	}

	private <T> void dispatch(final Request<T> request) {
		Response<T> parsed;
		try {
			parsed = request.parseNetworkResponse(perform(request));
		} catch (VolleyError e) {
			parsed = Response.error(e);
		} catch (RuntimeException e) {
			parsed = Response.error(new VolleyError(e));
		}
		final Response<T> response = parsed;
		new Handler(Looper.getMainLooper()).post(() -> {
			// This stub checks cancellation only here, after the exchange; Volley's dispatcher
			// also drops a request canceled before it is sent.
			if (request.isCanceled()) {
				return;
			}
			if (response.isSuccess()) {
				request.deliverResponse(response.result);
			} else {
				request.deliverError(response.error);
			}
		});
	}

	/** One exchange with the server; a timeout is tried again while the request's retry policy allows. */
	private NetworkResponse perform(Request<?> request) throws VolleyError {
		byte[] body;
		try {
			body = request.getMethod() == Request.Method.POST ? request.getBody() : null;
		} catch (IOException e) {
			throw new VolleyError(e);
		}
		while (true) {
			HttpURLConnection connection = null;
			int statusCode = -1;
			try {
				URLConnection opened = new URL(request.getUrl()).openConnection();
				// a file:// address (the IM stand-in's pictures) is read as it is
				if (!(opened instanceof HttpURLConnection)) {
					try (InputStream in = opened.getInputStream()) {
						return new NetworkResponse(200, request.readBody(in, opened.getContentLengthLong()), new TreeMap<String, String>());
					}
				}
				connection = (HttpURLConnection) opened;
				int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
				connection.setConnectTimeout(timeoutMs);
				connection.setReadTimeout(timeoutMs);
				connection.setUseCaches(false);
				if (request.getMethod() == Request.Method.POST) {
					connection.setRequestMethod("POST");
					if (body != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", request.getBodyContentType());
						connection.setFixedLengthStreamingMode(body.length);
						OutputStream out = connection.getOutputStream();
						out.write(body);
						out.close();
					}
				}
				statusCode = connection.getResponseCode();
				Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
				for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
					if (header.getKey() != null && !header.getValue().isEmpty()) {
						headers.put(header.getKey(), header.getValue().get(0));
					}
				}
				// This stub turns any status outside 200 to 299 into a plain VolleyError; Volley
				// turns 401 and 403 into an AuthFailureError and retries them.
				if (statusCode < 200 || statusCode > 299) {
					InputStream error = connection.getErrorStream();
					byte[] data = error == null ? new byte[0] : error.readAllBytes();
					throw new VolleyError(new NetworkResponse(statusCode, data, headers));
				}
				InputStream in = connection.getInputStream();
				try {
					return new NetworkResponse(statusCode, request.readBody(in, connection.getContentLengthLong()), headers);
				} finally {
					in.close();
				}
			} catch (SocketTimeoutException e) {
				request.getRetryPolicy().retry(new TimeoutError(e));
			} catch (IOException e) {
				throw statusCode == -1 ? new NoConnectionError(e) : new VolleyError(e);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
