/*
 * Pages through the remote topic list, 20 per request, optionally limited to popular topics and to
 * one theme. readTopicReset sets the filters and starts at page 1; each readTopics call asks for
 * the current page, advances the counter and sets loading. The callback gets this model, the
 * listener and the page number. Further reads are skipped while loading or end is set, and this
 * method never clears either flag.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.request.ReadTopicReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;

import java.util.List;

import unnamed.ReadTopicCallback;

public class TopicViewModel {

	public boolean end;

	public boolean loading;

	boolean popular;

	Theme theme;

	int page;

	Context context;

	TopicService topicService;

	public TopicViewModel(Context context) {
		this.context = context;
		topicService = (TopicService) ServiceManager
				.getInstance(context).getService("topic_service");
	}

	public void readTopicReset(boolean popular, Theme theme) {
		this.popular = popular;
		this.page = 1;
		this.end = false;
		this.loading = false;
		this.theme = theme;
	}

	public void readTopics(ReadTopicListener l) {
		if (!end && !loading) {
			ReadTopicReq r = new ReadTopicReq();
			r.setIsPopular(popular);
			r.setPaging(new Pager(page, 20));
			// A null theme leaves the theme id unset in the request.
			if (theme != null) {
				r.setThemeId(theme.getId());
			}
			int page = this.page;
			this.page++;
			loading = true;
			topicService.read(ServiceManager.obtainRequest(r), null, new ReadTopicCallback(
					this, context, l, page));
		}
	}

	public boolean isEnd() {
		return end;
	}

	/**
	 * Public setters for the two flags that gate readTopics.
	 */
	public void setIsEnd(boolean end) {
		this.end = end;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setIsLoading(boolean loading) {
		this.loading = loading;
	}

	public interface ReadTopicListener {
		void onSuccess(List<Topic> datas, int page);

		void onError(String message, int page);
	}
}
