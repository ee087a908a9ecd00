/*
 * Single entry point for JSON, multipart and download HTTP calls over one Volley RequestQueue.
 * Each JSON or multipart method draws an ID from a static counter and builds a GsonRequest or
 * GsonMultiPartRequest. Its success and error callbacks are dispatcher objects holding this
 * manager, the caller's OnResponseListener, the ID and the extra map. The method queues the
 * request and returns the ID at once, so the caller can match later callbacks. GET calls put
 * parameters in the query string, while POST calls hand them to the request objects. Filters
 * registered through addFilter sit in a static list and are consulted through checkFilters.
 */
package com.velvano.eve.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.Response.ProgressListener;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.DownloadRequest;
import com.android.volley.toolbox.Volley;
import com.velvano.tools.GsonUtil;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.HttpSuccessListener;
import unnamed.HttpParamsGsonRequest;
import unnamed.HttpSuccessListenerTwo;
import unnamed.HttpErrorListener;
import unnamed.RequestErrorDispatcher;
import unnamed.RequestSuccessDispatcher;
import unnamed.RequestErrorDispatcherAlt;
import unnamed.RequestSuccessDispatcherAlt;
import unnamed.RequestErrorDispatcherAlt2;
import unnamed.ParamsGsonRequest;
import unnamed.RequestSuccessDispatcherAlt2;
import unnamed.RequestErrorDispatcherAlt3;

public class HttpRequestManager {
	private static final String logTag = HttpRequestManager.class.getName();
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static HttpRequestManager instance;
	private RequestQueue requestQueue;
	/**
	 * Static and post-incremented, so IDs start at 0 and rise by one for each JSON or multipart
	 * request in the process. Download requests do not consume IDs.
	 */
	private static int requestCounter = 0;
	private Gson gson;
	/**
	 * Shared at class level and only appended to. matchesFilter walks it in insertion order.
	 */
	private static List<ResponseFilter> filters = new ArrayList<ResponseFilter>();
	
	// Lets the response listeners run the registered filters
	public static boolean checkFilters(HttpRequestManager manager, Object response) {
		return manager.matchesFilter(response);
	}
	
	/**
	 * Synchronized so concurrent first calls create a single manager. The application context is
	 * stored, so the queue does not keep the passed-in context.
	 */
	public synchronized static HttpRequestManager getInstance(Context context){
		if(instance == null){
			instance = new HttpRequestManager(context.getApplicationContext());
		}
		return instance;
	}
	
	private HttpRequestManager(Context context){
		requestQueue = Volley.newRequestQueue(context);
		gson = GsonUtil.getInstance().getGson();
	}
	
	public void request(Request<?> request) {
		requestQueue.add(request);
	}
	
	/**
	 * Downloads get no ID, no retry policy and no dispatcher. The caller's listeners go to Volley
	 * directly.
	 */
	public void downloadRequest(String url, String identifier, Listener<String> listener, ErrorListener errorListener) {
		DownloadRequest request = new DownloadRequest(url, identifier, listener, errorListener);
		request(request);
	}

	/**
	 * The progress listener is attached before queuing, so it is in place when the request starts.
	 */
	public void downloadRequest(String url, String identifier, Listener<String> listener, ProgressListener progressListener, ErrorListener errorListener) {
		DownloadRequest request = new DownloadRequest(url, identifier, listener, errorListener);
		request.setOnProgressListener(progressListener);
		request(request);
	}

	/**
	 * GET with a Type target, for generic results. buildURL URL-encodes the params into the query
	 * string, but the log line shows only the base URL.
	 */
	public <T>int jsonGetRequest(final String url, Map<String, String> params, Type type, Map<String, Object> extra, OnResponseListener<T> listener) {
		final int requestID = nextRequestId();
		GsonRequest<T> req = new GsonRequest<T>(Method.GET, buildURL(url, params), type,
				new HttpSuccessListener(this, listener, requestID, extra),
				new RequestErrorDispatcher(this, listener, requestID, extra));
		EveLog.d(logTag, "request url = " + url);
		// 60,000 ms timeout with zero retries, so a slow server produces one TimeoutError and the
		// request is not resent.
		req.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(req);
		return requestID;
	}
	
	/**
	 * Same flow as the Type variant, but with a raw Class that goes to GsonRequest's Class
	 * constructor.
	 */
	public <T>int jsonGetRequest(final String url, Map<String, String> params, Class clazz, Map<String, Object> extra, OnResponseListener<T> listener) {
		final int requestID = nextRequestId();
		GsonRequest<T> req = new GsonRequest<T>(Method.GET, buildURL(url, params), clazz,
				new RequestSuccessDispatcher(this, listener, requestID, extra),
				new RequestErrorDispatcherAlt(this, listener, requestID, extra));
		EveLog.d(logTag, "request url = " + url);
		req.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(req);
		return requestID;
	}

	/**
	 * POST with a Type target. The params are not added to the URL; they are passed to the request
	 * object. A null map logs as the text null.
	 */
	public <T>int jsonPostRequest(final String url, Map<String, String> params, Type type, Map<String, Object> extra, OnResponseListener<T> listener) {
		final int requestID = nextRequestId();
		GsonRequest<T> req = new ParamsGsonRequest(this, Method.POST, url, type, new RequestSuccessDispatcherAlt(this, listener, requestID, extra), new RequestErrorDispatcherAlt2(this, listener, requestID, extra), params);
		EveLog.d(logTag, "request url = " + url);
		EveLog.d(logTag, "request params = " + gson.toJson(params));
		req.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(req);
		return requestID;
	}
	
	/**
	 * POST with a Class target. Otherwise it matches the Type variant: same ID, timeout and
	 * logging steps.
	 */
	public <T> int jsonPostRequest(final String url, final Map<String, String> params, Class clazz, Map<String, Object> extra, OnResponseListener<T> listener) {
		final int requestID = nextRequestId();
		GsonRequest<T> req = new HttpParamsGsonRequest(this, Method.POST, url, clazz,
				new RequestSuccessDispatcherAlt2(this, listener, requestID, extra),
				new RequestErrorDispatcherAlt3(this, listener, requestID, extra),
				params);
		EveLog.d(logTag, "request url = " + url);
		EveLog.d(logTag, "request params = " + gson.toJson(params));
		req.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(req);
		return requestID;
	}
	
	/**
	 * Every params entry becomes a UTF-8 text part, and then each file path is added under one
	 * shared part name. No retry policy is set here. params must be non-null because its keySet is
	 * iterated without a check.
	 */
	public <T> int multipartRequest(String url, Map<String, String> params, String keyname, List<String> filePaths, Type type, Map<String, Object> extra, OnResponseListener<T> listener) {
		final int requestID = nextRequestId();
		GsonMultiPartRequest<T> multipartRequest = new GsonMultiPartRequest<T>(Request.Method.POST, url, type,
				new HttpSuccessListenerTwo(this, listener, requestID, extra),
				new HttpErrorListener(this, listener, requestID, extra));

		EveLog.d(logTag, "request url = " + url);
		EveLog.d(logTag, "request params = " + gson.toJson(params));
		EveLog.d(logTag, "file key name = " + keyname);
		EveLog.d(logTag, "files to upload = " + gson.toJson(filePaths));
		
		for (String key : params.keySet()) {
			multipartRequest.addMultipartParam(key, "text/plain; charset=UTF-8", params.get(key));
		}
		// The file key name is set only when files exist. With a null or empty list the request
		// carries text parts alone.
		if(filePaths != null && !filePaths.isEmpty()) {
			multipartRequest.setFileKeyName(keyname);
			for(String filePath : filePaths) {
				multipartRequest.addFile(filePath);
			}
		}
		requestQueue.add(multipartRequest);
		return requestID;
	}
	
	/**
	 * Returns the current value, then increments it: the first call gives 0 and the next gives 1.
	 */
	private int nextRequestId() {
		return requestCounter++;
	}
	
	/**
	 * Stops at the first filter that returns true. With no filters registered, every response
	 * yields false.
	 */
	private boolean matchesFilter(Object response) {
		for(ResponseFilter filter : filters) {
			if(filter.doFilter(response)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Duplicates are not checked, so adding one filter twice makes it run twice per check.
	 */
	public static void addFilter(ResponseFilter filter) {
		filters.add(filter);
	}

	/**
	 * Appends k=v& for each entry in map iteration order after a single ?, which leaves a trailing
	 * ampersand. It does not check for an existing query. For example, "/list" with an ordered map
	 * {page=1, name=a b} gives "/list?page=1&name=a+b&". A null or empty map returns url
	 * unchanged.
	 */
	public static String buildURL(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		if (params != null && params.size() > 0) {
			sb.append("?");
			for (String k : params.keySet()) {
				sb.append(k).append("=").append(encodeValue(params.get(k))).append("&");
			}
		}
		return sb.toString();
	}

	/**
	 * String.valueOf turns a null value into the text null before encoding. If UTF-8 were
	 * unsupported, the raw value is returned unencoded.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 必须实现onSuccess
	 */
	public static abstract class OnResponseListener<T> {
		/**
		 * Used only by the default toast. When it is null, the default error handling shows
		 * nothing.
		 */
		Context context;
		public OnResponseListener(Context context){
			this.context = context;
		}

		/**
		 * Empty default, so overriding it is optional.
		 */
		public void onResponse(int requestId, Map<String, Object> extra) {
		}

		public void onSuccess(int requestId, T response, Map<String, Object> extra) {
		}

		/**
		 * 自定义错误处理  比如利用Toast或者dialog显示提示
		 */
		public void onError(String statusDescription, Map<String, Object> extra){
			// Default reaction to any error text when the subclass does not override it.
			if (context != null)
				NotificationHelper.toast(context, statusDescription);
		}

		/**
		 * 请求或无响应错误处理，默认调用onError(String statusDescription, Map<String, Object> extra)方法  特殊情况需要单独处理
		 */
		public void onError(int requestId, VolleyError error, Map<String, Object> extra){
			// Maps the error type to one of three fixed messages and forwards it to
			// onError(String, extra), ignoring requestId. Parse errors and every other type
			// besides timeout and no-connection get the generic server message.
			if (error instanceof TimeoutError) {
				onError("网络超时!", extra);
			} else if (error instanceof NoConnectionError) {
				onError("无网络连接！", extra);
			} else {
				onError("服务器错误!", extra);
			}
		}
	}
}
