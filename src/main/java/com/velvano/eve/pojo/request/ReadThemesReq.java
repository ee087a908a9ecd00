/*
 * Request body holding only the paging for reading themes.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadThemesReq {

	Pager paging;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
