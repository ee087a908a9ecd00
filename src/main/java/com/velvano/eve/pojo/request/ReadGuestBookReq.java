/*
 * Request body for reading a school's guest book: the school hash id plus paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadGuestBookReq {

	/**
	 * Both fields are null until their setters are called.
	 */
	String	schoolHashId;
	Pager	paging;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
