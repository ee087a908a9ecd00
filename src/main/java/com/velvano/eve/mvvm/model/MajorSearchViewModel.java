/*
 * Sends the typed text in a PromptReq to the major service's getMajorPrompt, with a
 * SearchHintResponseListener around the caller's SearchHintListener as the response handler.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.request.PromptReq;
import com.velvano.eve.service.MajorService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.SearchHintResponseListener;

/**
 * Major names matching what the user has typed so far.
 */
public class MajorSearchViewModel {

	public static interface SearchHintListener {
		public void showMajorHint(List<String> hints);

		public void error(String errorMsg);
	}

	Context context;

	MajorService majorService;

	public MajorSearchViewModel(Context context) {
		this.context = context;

		this.majorService = (MajorService) ServiceManager.getInstance(context).getService("major_service");
	}

	/**
	 * Nothing here cancels or throttles earlier calls, so every call sends its own request.
	 */
	public void getSearchHint(String queryString, final SearchHintListener listener) {
		PromptReq req = new PromptReq();
		req.setQueryString(queryString);

		this.majorService.getMajorPrompt(ServiceManager.obtainRequest(req), null,
				new SearchHintResponseListener(this, context, listener));
	}
}
