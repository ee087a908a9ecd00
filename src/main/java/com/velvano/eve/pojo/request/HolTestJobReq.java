/*
 * Request body for HolTest job results: a personality code plus paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class HolTestJobReq {

	/**
	 * Both fields are private and start as null until their setters are called.
	 */
	private String personalityCode;
	private Pager	paging;

	public String getPersonalityCode() {
		return personalityCode;
	}

	public void setPersonalityCode(String personalityCode) {
		this.personalityCode = personalityCode;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
