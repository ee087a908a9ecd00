/*
 * Fetches search suggestions for a partly typed school name. getSearchHint puts the text into a
 * PromptReq and sends it through the school service. SchoolPromptCallback receives this view
 * model, the context and the listener, whose interface declares a list of PromptInfo hints or an
 * error message.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.PromptInfo;
import com.velvano.eve.model.request.PromptReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.SchoolPromptCallback;

public class SchoolSearchViewModel {

	public interface SearchHintListener {
		public void showSchoolHint(List<PromptInfo> schoolHints);

		public void error(String errorMsg);
	}

	Context context;

	SchoolService schoolService;

	public SchoolSearchViewModel(Context context) {
		this.context = context;

		schoolService = (SchoolService) ServiceManager.getInstance(context)
				.getService("school_service");
	}

	public void getSearchHint(final String prompt, final SearchHintListener schoolListener) {

		PromptReq req = new PromptReq();
		// Each call sends a new request, and earlier requests are not cancelled here.
		req.setQueryString(prompt);
		schoolService.getSchoolPrompt(ServiceManager.obtainRequest(req), null,
				new SchoolPromptCallback(this, this.context, schoolListener));
	}
}
