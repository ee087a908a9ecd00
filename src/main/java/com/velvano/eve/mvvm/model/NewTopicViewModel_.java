/*
 * Builds NewTopicViewModel for a context. The context is copied into the parent's field before
 * initService looks up the topic service, which needs it.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class NewTopicViewModel_ extends NewTopicViewModel
{

	private Context context_;

	private NewTopicViewModel_(Context context) {
		context_ = context;
		init_();
	}

	public static NewTopicViewModel_ getInstance_(Context context) {
		return new NewTopicViewModel_(context);
	}

	private void init_() {
		context = context_;
		initService();
	}

}
