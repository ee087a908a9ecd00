package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

/**
 * Followed schools: one school to check, or a page of all of them.
 */
public class ReadFollowReq {
	/**
	 * Both fields may be null, and nothing here enforces which one is set.
	 */
	String schoolHashId;
	Pager paging;

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
