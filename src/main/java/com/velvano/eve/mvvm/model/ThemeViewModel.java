/*
 * Loads topic themes page by page through the topic service. page, end and loading hold the paging
 * state. readThemes sends the current page and advances it unless the end was reached or a load is
 * running, and readThemesReset returns to page 1 with both flags cleared. The setters let outside
 * code change end and loading, and the response listener receives this model and the requested
 * page number.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.request.ReadThemesReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;

import java.util.List;

import unnamed.ReadThemesResponseListener;

public class ThemeViewModel {
	
	private static final String TAG = ThemeViewModel.class.getName();
	
	public static interface ReadThemesListener {
		void onSuccess(List<Theme> themes, int pageNumber);
		
		void onError(String errorMsg, int pageNumber);
	}
	
	Context context;
	
	TopicService topicService;
	
	public ThemeViewModel(Context context) {
		this.context = context;
		
		this.topicService = (TopicService) ServiceManager.getInstance(this.context).getService("topic_service");
	}
	
	
	int page = 1;
	public boolean end;
	public boolean loading;
	
	/**
	 * Call before reloading from the top; it does not cancel a request already sent.
	 */
	public void readThemesReset() {
		this.page = 1;
		end = false;
		loading = false;
	}
	
	public void readThemes(final ReadThemesListener listener) {
		if (end || loading)
			return;
		
		ReadThemesReq req = new ReadThemesReq();
		req.setPaging(new Pager(page, 20));
		
		// Captured before advancing: the first call sends page 1, reports pageNumber 1 and leaves
		// page at 2.
		int pageNumber = page;
		++page;
		
		// Blocks further readThemes calls until loading is cleared, for example through
		// setIsLoading(false) or readThemesReset.
		loading = true;
		
		this.topicService.readThemes(ServiceManager.obtainRequest(req), null, new ReadThemesResponseListener(this, context, listener, pageNumber));
	}

	public boolean isEnd() {
		return end;
	}

	public void setIsEnd(boolean end) {
		this.end = end;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setIsLoading(boolean loading) {
		this.loading = loading;
	}
}
