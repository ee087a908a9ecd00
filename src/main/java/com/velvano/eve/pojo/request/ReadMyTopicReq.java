/*
 * Request body for reading topics with paging, with a flag that limits the result to my topics.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadMyTopicReq {

	Pager paging;
	/**
	 * Defaults to false, so the flag is off unless setIsMyTopic(true) is called.
	 */
	boolean isMyTopic	= false;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public boolean isMyTopic() {
		return isMyTopic;
	}

	public void setIsMyTopic(boolean isMyTopic) {
		this.isMyTopic = isMyTopic;
	}

}
