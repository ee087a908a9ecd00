// Stands in for the VolleyPlus library (com.android.volley.request.DownloadRequest): a GET whose body is written to a
// file, reporting progress on the network thread; the result is the file's path.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadRequest extends Request<String> {
	private final String downloadPath;
	private final Response.Listener<String> listener;
	private Response.ProgressListener progressListener;

	public DownloadRequest(String url, String downloadPath, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.downloadPath = downloadPath;
		this.listener = listener;
	}

	public void setOnProgressListener(Response.ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/** Streams the body into the file; progress is told on this network thread, the listener moves it on. */
	@Override
	protected byte[] readBody(InputStream in, final long length) throws IOException {
		byte[] buffer = new byte[8192];
		long done = 0;
		OutputStream out = new FileOutputStream(downloadPath);
		try {
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
				done += n;
				if (progressListener != null) {
					progressListener.onProgress(done, length);
				}
			}
		} finally {
			out.close();
		}
		return new byte[0];
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return Response.success(downloadPath, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
