/*
 * Pages through topic themes, 20 per page, and skips calls while loading or after the end is
 * reached. readThemes sends the current page, advances the counter and passes the requested page
 * number to ReadThemesCallback. readThemesReset returns to page 1. The public setters let code
 * outside this class clear loading or mark the end.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.Pager;
import com.velvano.eve.model.Theme;
import com.velvano.eve.model.request.ReadThemesReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;

import java.util.List;

import unnamed.ReadThemesCallback;

public class ThemeViewModel {

	private static final String TAG = ThemeViewModel.class.getName();
	Context context;

	TopicService topicService;
	int page = 1;
	public boolean loading, end;

	public ThemeViewModel(Context context) {
		this.context = context;

		topicService = (TopicService) ServiceManager.getInstance(context).getService(
				"topic_service");
	}

	public interface ReadThemesListener {
		public void onSuccess(List<Theme> themes, int page);

		public void onError(String errorMsg, int page);
	}

	public void readThemesReset() {
		// Only the paging state is reset; no request in flight is cancelled.
		page = 1;
		end = false;
		loading = false;
	}

	public void readThemes(final ReadThemesListener l) {
		if (end || loading) {
			return;
		}

		ReadThemesReq req = new ReadThemesReq();
		req.setPaging(new Pager(this.page, 20));

		// For example, the first call requests page 1 and leaves page at 2.
		final int p = this.page++;
		loading = true;
		topicService.readThemes(ServiceManager.obtainRequest(req), null,
				new ReadThemesCallback(this, context, l, p));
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
		// readThemes stays blocked until this is called with false or readThemesReset runs.
		this.loading = loading;
	}
}
