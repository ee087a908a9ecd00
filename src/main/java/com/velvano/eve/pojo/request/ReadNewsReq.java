/*
 * Request body for reading news with paging, with a popular-only flag.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadNewsReq {

	Pager paging;
	/**
	 * Defaults to false unless setIsPopular(true) is called.
	 */
	boolean isPopular	= false;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public boolean isPopular() {
		return isPopular;
	}

	public void setIsPopular(boolean isPopular) {
		this.isPopular = isPopular;
	}
}
