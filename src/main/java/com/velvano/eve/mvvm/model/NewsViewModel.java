/*
 * readNewsReset sets the popular flag and starts over at page 1. Each readNews then asks the news
 * service for the next 20 items, unless loading or end is set. The reply goes to a
 * ReadNewsResponseListener together with its page number.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.News;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ReadNewsReq;
import com.velvano.eve.service.NewsService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.ReadNewsResponseListener;

/**
 * Pages through the news list, 20 at a time.
 */
public class NewsViewModel {

	public static interface ReadNewsListener {
		void onSuccess(List<News> news, int page);

		void onError(String message, int page);
	}

	Context context;

	NewsService newsService;

	int page = 1;
	boolean isPopular;
	public boolean end;
	public boolean loading;

	public NewsViewModel(Context context) {
		this.context = context;

		this.newsService = (NewsService) ServiceManager.getInstance(this.context).getService("news_service");
	}

	public void readNewsReset(boolean isPopular) {
		this.page = 1;
		this.isPopular = isPopular;
		end = false;
		loading = false;
	}

	public void readNews(ReadNewsListener listener) {
		if (end || loading)
			return;

		ReadNewsReq req = new ReadNewsReq();
		req.setPaging(new Pager(page, 20));
		req.setIsPopular(isPopular);

		// For example, with page at 3 this request asks for page 3, the listener is told 3, and
		// page becomes 4.
		int pageNumber = page;
		++page;

		// Set before the call so that a second readNews while this one is pending returns early.
		loading = true;

		this.newsService.read(ServiceManager.obtainRequest(req), null, new ReadNewsResponseListener(this, context, listener, pageNumber));
	}

	public boolean isEnd() {
		return end;
	}

	public boolean isLoading() {
		return loading;
	}
}
