// Stands in for the VolleyPlus library (com.android.volley.request.MultiPartRequest): a multipart/form-data request
// of text parts and files sent under one key.
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class MultiPartRequest<T> extends Request<T> {
	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	private final Response.Listener<T> listener;
	private final List<String[]> textParts = new ArrayList<String[]>();
	private final List<String> filePaths = new ArrayList<String>();
	private String fileKeyName = "file";

	public MultiPartRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	public void addMultipartParam(String name, String contentType, String value) {
		textParts.add(new String[] {name, contentType, value});
	}

	public void setFileKeyName(String fileKeyName) {
		this.fileKeyName = fileKeyName;
	}

	public void addFile(String filePath) {
		filePaths.add(filePath);
	}

	@Override
	protected String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/** Runs on a worker thread; the files are read here. */
	@Override
	protected byte[] getBody() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (String[] part : textParts) {
			writeHead(body, "form-data; name=\"" + part[0] + "\"", part[1]);
			body.write(part[2].getBytes("UTF-8"));
			body.write("\r\n".getBytes("UTF-8"));
		}
		for (String path : filePaths) {
			File file = new File(path);
			String type = URLConnection.guessContentTypeFromName(file.getName());
			writeHead(body, "form-data; name=\"" + fileKeyName + "\"; filename=\"" + file.getName() + "\"",
					type == null ? "application/octet-stream" : type);
			body.write(Files.readAllBytes(file.toPath()));
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return body.toByteArray();
	}

	private void writeHead(ByteArrayOutputStream body, String disposition, String contentType) throws IOException {
		String head = "--" + boundary + "\r\nContent-Disposition: " + disposition + "\r\nContent-Type: " + contentType + "\r\n\r\n";
		body.write(head.getBytes("UTF-8"));
	}

	@Override
	protected void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
