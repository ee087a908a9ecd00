package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

/**
 * Topics: a page of the feed (isPopular, themeId), the replies of thread topicId, or the one topic id.
 */
public class ReadTopicReq {
	Pager paging;
	Boolean isPopular;
	Integer themeId;
	/**
	 * topicId and id are strings while themeId is an Integer; fill only the fields the wanted read
	 * needs.
	 */
	String topicId;
	String id;

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public void setIsPopular(Boolean isPopular) {
		this.isPopular = isPopular;
	}

	public void setThemeId(Integer themeId) {
		this.themeId = themeId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setId(String id) {
		this.id = id;
	}
}
