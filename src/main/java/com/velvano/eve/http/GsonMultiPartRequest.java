/*
 * Sends a Volley multipart POST and turns the response body into a typed object using the shared
 * Gson instance. Volley calls parseNetworkResponse on a worker thread. That method decodes the
 * bytes as UTF-8, logs them and passes them to parseBody. The result, or a ParseError, then
 * returns through deliverResponse to the stored listener. Each constructor sets only one of clazz
 * or type.
 */
package com.velvano.eve.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.error.ParseError;
import com.android.volley.request.MultiPartRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velvano.tools.GsonUtil;
import com.velvano.utils.EveLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class GsonMultiPartRequest <T> extends MultiPartRequest<T> {
	private static final String logTag = GsonRequest.class.getName();
	private Gson gson = GsonUtil.getInstance().getGson();
	private Class<T> clazz;
	private Type type;
	private Listener<T> listener;

	public GsonMultiPartRequest(int method, String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.clazz = clazz;
		this.listener = listener;
	}
	
	public GsonMultiPartRequest(int method, String url, Type type, Listener<T> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.type = type;
		this.listener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> resp;
		try {
			String body = new String(response.data, "utf-8");
			EveLog.d(logTag, "response = " + body);
			// Any exception other than the two caught below propagates out of this method.
			T parsedGSON = parseBody(body);
			resp = Response.success(parsedGSON, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			EveLog.e(logTag, e.getMessage());
			e.printStackTrace();
			// Both failure kinds become a ParseError, so the error listener receives them like any
			// other Volley error.
			resp = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			EveLog.e(logTag, e.getMessage());
			e.printStackTrace();
			resp =  Response.error(new ParseError(e));
		}
		return resp;
	}
	
	/**
	 * A Class target takes precedence over a Type. The null fallthrough is reached only when the
	 * chosen constructor was given null, and that null is then delivered as a success.
	 */
	private T parseBody(String body) {
		if(clazz != null) {
			return gson.fromJson(body, clazz);
		} else if(type != null) {
			return gson.fromJson(body, type);
		}
		return null;
	}

	@Override
	protected void deliverResponse(T response) {
		// A null listener makes delivery a silent no-op.
		if(this.listener != null) {
			listener.onResponse(response);
		}
	}
}
