/*
 * Plain Volley request whose response body is parsed into T with the shared Gson instance.
 * parseNetworkResponse runs on a Volley worker thread and reads the bytes as UTF-8 whatever the
 * charset header says. It builds the object through parseBody and attaches cache metadata.
 * deliverResponse then passes the object to the stored listener.
 */
package com.velvano.eve.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.error.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velvano.tools.GsonUtil;
import com.velvano.utils.EveLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class GsonRequest<T> extends Request<T> {
	private static final String logTag = GsonRequest.class.getName();
	private Gson gson = GsonUtil.getInstance().getGson();
	private Class<T> clazz;
	private Type type;
	private Listener<T> listener;

	/**
	 * The success listener is kept here because the superclass receives only the error listener,
	 * which makes deliverResponse the sole place where success is reported.
	 */
	public GsonRequest(int method, String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.listener = listener;
	}
	
	public GsonRequest(int method, String url, Type type, Listener<T> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		this.type = type;
		this.listener = listener;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> resp;
		try {
			String body = new String(response.data, "utf-8");
			EveLog.d(logTag, "response = " + body);
			T parsedGSON = parseBody(body);
			// parseCacheHeaders derives the cache entry from the response headers so Volley can
			// store this result.
			resp = Response.success(parsedGSON, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			EveLog.e(logTag, e.getMessage());
			e.printStackTrace();
			resp = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			EveLog.e(logTag, e.getMessage());
			e.printStackTrace();
			resp =  Response.error(new ParseError(e));
		}
		return resp;
	}
	
	/**
	 * The Class target wins over the Type. If neither was set, null is returned and still wrapped
	 * as a success.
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
		if(this.listener != null) {
			listener.onResponse(response);
		}
	}
}
