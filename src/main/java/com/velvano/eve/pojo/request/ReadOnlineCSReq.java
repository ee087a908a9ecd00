/*
 * Request body for reading online CS entries with paging, with a read-all flag.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadOnlineCSReq {

	/**
	 * Defaults to false unless setReadAllCs(true) is called.
	 */
	boolean	readAllCs = false;
	Pager	paging;

	public boolean isReadAllCs() {
		return readAllCs;
	}

	public void setReadAllCs(boolean readAllCs) {
		this.readAllCs = readAllCs;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
