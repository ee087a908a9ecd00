/*
 * Creates the view model for a context, sets its context field and looks up the topic service;
 * rebind repeats that for a new context on the same instance.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class TopicDetailViewModel_ extends TopicDetailViewModel
{

	private Context context_;

	private TopicDetailViewModel_(Context context) {
		context_ = context;
		init_();
	}

	public static TopicDetailViewModel_ getInstance_(Context context) {
		return new TopicDetailViewModel_(context);
	}

	private void init_() {
		context = context_;
		initService();
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
