/*
 * Request body for hot schools, with a read-all flag and paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class SchoolHotRequest {

	/**
	 * Primitive boolean, so it is false until set, and paging is null until set.
	 */
	boolean	readAll;
	Pager	paging;

	public boolean isReadAll() {
		return readAll;
	}

	public void setReadAll(boolean readAll) {
		this.readAll = readAll;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
