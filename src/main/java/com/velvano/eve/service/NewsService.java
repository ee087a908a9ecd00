/*
 * Reads news by posting request.getParams() to the v20 base URL plus API_READ_NEWS, with
 * NewsListType as the response type.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.ReadNewsReq;

import java.util.Map;

import unnamed.NewsListType;

public class NewsService extends BaseService {

	public NewsService(Context context) {
		super(context);
	}

	/**
	 * The listener is raw, so callers get no compile-time payload type.
	 */
	public int read(Request<ReadNewsReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_NEWS, request.getParams(), new NewsListType(this).getType(), tag, listener);
	}

}
