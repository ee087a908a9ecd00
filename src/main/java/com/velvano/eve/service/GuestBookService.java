/*
 * Guestbook calls: creating a message, a separate check call, and reading messages, each posting
 * getParams() to the v20 base URL plus its own path. create never calls check itself, so any rule
 * that check runs first is left to callers.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.CreateGuestBookReq;
import com.velvano.eve.pojo.request.GuestBookCheckReq;
import com.velvano.eve.pojo.request.ReadGuestBookReq;

import java.util.Map;

import unnamed.GuestBookBooleanType;
import unnamed.GuestBookListType;
import unnamed.GuestBookResponseType;

public class GuestBookService extends BaseService {

	public GuestBookService(Context context) {
		super(context);
	}

	/**
	 * The blank line aside, this is a direct pass-through; GuestBookResponseType is the response
	 * type handed to the manager.
	 */
	public int create(Request<CreateGuestBookReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {

		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CREATE_GUEST_BOOK, request.getParams(), new GuestBookResponseType(this).getType(), tag, listener);
	}

	/**
	 * Posts to its own endpoint with GuestBookBooleanType as the response type, separate from
	 * create.
	 */
	public int check(Request<GuestBookCheckReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CHECK_GUEST_BOOK, request.getParams(), new GuestBookBooleanType(this).getType(), tag, listener);
	}


	/**
	 * Reads with ReadGuestBookReq and expects GuestBookListType.
	 */
	public int readGuestbook(Request<ReadGuestBookReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_GUEST_BOOK, request.getParams(), new GuestBookListType(this).getType(), tag, listener);

	}
}
