package com.velvano.eve.pojo.request;

/**
 * A new thread (themeId), a reply to thread topicId, or a comment on reply parentId.
 */
public class CreateTopicReq {
	String content;
	/**
	 * All three ids are boxed, so the ones not used for this kind of post can stay null.
	 */
	Integer topicId;
	Integer parentId;
	Integer themeId;

	public void setContent(String content) {
		this.content = content;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public void setThemeId(Integer themeId) {
		this.themeId = themeId;
	}
}
