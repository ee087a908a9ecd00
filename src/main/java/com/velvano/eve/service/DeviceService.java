/*
 * Sends the activation call: it posts request.getParams() to the v20 base URL plus API_ACTIVATE
 * and returns the int that the shared HttpRequestManager gives back.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.ActivateReq;

import java.util.Map;

import unnamed.ActivateResponseType;

public class DeviceService extends BaseService {

	public DeviceService(Context context) {
		super(context);

	}

	/**
	 * Only request.getParams() goes on the wire; the listener is handed the type from an
	 * ActivateResponseType built with this service.
	 */
	public int activate(Request<ActivateReq> request, Map<String, Object> tag,
	                    HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(
				getBaseURL() + API_ACTIVATE, request.getParams(),
				new ActivateResponseType(this).getType(), tag, listener);
	}

}
