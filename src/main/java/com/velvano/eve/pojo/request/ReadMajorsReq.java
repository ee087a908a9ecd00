/*
 * Request body for reading majors under one major type code, with paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadMajorsReq {

	/**
	 * Both fields are null until their setters are called.
	 */
	String	majorTypeCode;
	Pager	paging;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public String getMajorTypeCode() {
		return majorTypeCode;
	}

	public void setMajorTypeCode(String majorTypeCode) {
		this.majorTypeCode = majorTypeCode;
	}
}
