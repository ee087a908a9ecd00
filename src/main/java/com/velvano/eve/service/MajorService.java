/*
 * Major lookups: search, reading a major list, search prompts, profile and detail, each posting
 * getParams() to the v20 base URL plus one path and returning the manager's int. All listeners are
 * typed with raw Response, so each response type passed here decides what the payload holds.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.MajorReadProfileReq;
import com.velvano.eve.pojo.request.MajorReq;
import com.velvano.eve.pojo.request.MajorSearchReq;
import com.velvano.eve.pojo.request.PromptReq;
import com.velvano.eve.pojo.request.ReadMajorsReq;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

import unnamed.MajorDetailType;
import unnamed.MajorListResultType;
import unnamed.MajorListType;
import unnamed.MajorNameListType;
import unnamed.MajorProfileType;

public class MajorService extends BaseService {


	public MajorService(Context context) {
		super(context);
	}

	/**
	 * Search and getMajorPrompt use different paths and types (MajorListType versus
	 * MajorNameListType), so prompt results are not interchangeable with search results.
	 */
	public int search(Request<MajorSearchReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_MAJOR_SEARCH, params.getParams(),
				new MajorListType(this).getType(), tag, listener);
	}

	/**
	 * Posts to API_HOL_READ_MAJORS, a hol path, even though it lives in this service.
	 */
	public int readMajors(Request<ReadMajorsReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_HOL_READ_MAJORS, params.getParams(),
				new MajorListResultType(this).getType(), tag, listener);
	}

	public int getMajorPrompt(Request<PromptReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_MAJOR_SEARCH_PROMPT, params.getParams(),
				new MajorNameListType(this).getType(), tag, listener);
	}

	public int readProfile(Request<MajorReadProfileReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_MAJOR_READ_PROFILE, params.getParams(),
				new MajorProfileType(this).getType(), tag, listener);
	}

	/**
	 * The parameter is named majorReq here, but the call is the same as the others: getParams() to
	 * API_READ_MAJOR_DETAIL with MajorDetailType.
	 */
	public int readDetail(Request<MajorReq> majorReq, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_MAJOR_DETAIL, majorReq.getParams(),
				new MajorDetailType(this).getType(), tag, listener);
	}

}
