package com.velvano.eve.pojo.request;

/**
 * A question for the robot or the customer service of one platform.
 */
public class AskReq {
	String query;
	/**
	 * Both fields are write-only, because this class has no getters.
	 */
	String platformHashId;

	public void setQuery(String query) {
		this.query = query;
	}

	public void setPlatformHashId(String platformHashId) {
		this.platformHashId = platformHashId;
	}
}
