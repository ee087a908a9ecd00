/*
 * Request body for a major's profile: the major hash id plus paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class MajorReadProfileReq {

	/**
	 * Both fields stay null until set.
	 */
	private String majorHashId;
	private Pager	paging;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public String getMajorHashId() {
		return majorHashId;
	}

	public void setMajorHashId(String majorHashId) {
		this.majorHashId = majorHashId;
	}
}
