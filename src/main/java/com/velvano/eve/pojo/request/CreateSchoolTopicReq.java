package com.velvano.eve.pojo.request;

/**
 * A question posted to one school's topic board.
 */
public class CreateSchoolTopicReq {
	/**
	 * The fields are write-only, because this class has no getters.
	 */
	String schoolHashId;
	String content;

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
