/*
 * Request body naming, by its Integer id, the topic to delete.
 */
package com.velvano.eve.pojo.request;

public class DeleteTopicReq {

	Integer topicId;

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}
}
