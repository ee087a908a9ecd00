/*
 * Follow, unfollow and follow-list reads, each posting request.getParams() to the v20 base URL
 * plus one follow path and returning the manager's int. The three methods share only the inherited
 * manager, so they can be called in any order.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.FollowReq;
import com.velvano.eve.pojo.request.ReadFollowReq;

import java.util.Map;

import unnamed.FollowResponseType;
import unnamed.FollowResultType;
import unnamed.SchoolListType;

public class FollowService extends BaseService {

	public FollowService(Context context) {
		super(context);
	}

	/**
	 * follow and unfollow take the same FollowReq but pass different response types
	 * (FollowResponseType versus FollowResultType), so a listener shared between them must handle
	 * both shapes.
	 */
	public int follow(Request<FollowReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_FOLLOW, request.getParams(), new FollowResponseType(this).getType(), tag, listener);
	}


	public int unfollow(Request<FollowReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_UNFOLLOW, request.getParams(), new FollowResultType(this).getType(), tag, listener);
	}
	/**
	 * Uses SchoolListType as the response type, unlike the two write calls above.
	 */
	public int readFollow(Request<ReadFollowReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_FOLLOW, request.getParams(), new SchoolListType(this).getType(), tag, listener);
	}
}
