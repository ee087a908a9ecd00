/*
 * Asks the school service for search suggestions that match typed text. Each getSearchHint call
 * sends the query string as it is and hands the reply to a response listener holding this model,
 * the context and the caller's listener, which receives the hints or an error message.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.PromptInfo;
import com.velvano.eve.pojo.request.PromptReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.SchoolSearchHintResponseListener;

public class SchoolSearchViewModel {
	
	public static interface SearchHintListener {
		public void showSchoolHint(List<PromptInfo> hints);
		
		public void error(String errorMsg);
	}
	
	Context context;
	
	SchoolService schoolService;
	
	public SchoolSearchViewModel(Context context) {
		this.context = context;
		
		this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
	}
	
	/**
	 * Every call sends a request, including for empty or null text.
	 */
	public void getSearchHint(String queryString, final SearchHintListener listener) {
		PromptReq req = new PromptReq();
		req.setQueryString(queryString);
		
		this.schoolService.getSchoolPrompt(ServiceManager.obtainRequest(req), null,
				new SchoolSearchHintResponseListener(this, context, listener));
	}
}
