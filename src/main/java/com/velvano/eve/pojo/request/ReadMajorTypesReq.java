/*
 * Request body for reading major types under one job class code, with paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadMajorTypesReq {

	/**
	 * Both fields are null until their setters are called.
	 */
	String	jobClassCode;
	Pager	paging;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public String getJobClassCode() {
		return jobClassCode;
	}

	public void setJobClassCode(String jobClassCode) {
		this.jobClassCode = jobClassCode;
	}
}
