package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.request.ReadMyTopicReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;

import java.util.List;

import unnamed.MyTopicAnswerResponseListener;

/**
 * Pages through the user's own answers (replies, each with its origin topic), 20 per page.
 */
public class MyTopicAnswerViewModel {

	/**
	 * readTopics does nothing while end or loading is true; readTopicReset clears both.
	 */
	public boolean end;

	public boolean loading;

	int page;

	Context context;

	TopicService topicService;

	public MyTopicAnswerViewModel(Context context) {
		this.context = context;
		topicService = (TopicService) ServiceManager
				.getInstance(context).getService("topic_service");
	}

	/**
	 * Starts again from page 1. The server's my-topics call has no popular ordering, so the flag is
	 * not sent.
	 */
	public void readTopicReset(Boolean popular) {
		this.page = 1;
		this.end = false;
		this.loading = false;
	}

	/**
	 * Call readTopicReset first, or the first request asks for page 0.
	 */
	public void readTopics(ReadTopicListener l) {
		if (!end && !loading) {
			ReadMyTopicReq r = new ReadMyTopicReq();
			// false asks for answers; MyTopicQuestViewModel sends true for questions.
			r.setIsMyTopic(false);
			r.setPaging(new Pager(page, 20));
			// The page sent is kept for the listener before the counter moves on: the first call
			// after a reset sends 1 and leaves page at 2.
			int page = this.page;
			this.page++;
			loading = true;
			topicService.readMy(ServiceManager.obtainRequest(r), null,
					new MyTopicAnswerResponseListener(this, context, l, page));
		}
	}

	public boolean isEnd() {
		return end;
	}

	public boolean isLoading() {
		return loading;
	}

	public interface ReadTopicListener {
		void onSuccess(List<Topic> datas, int page);

		void onError(String message, int page);
	}
}
