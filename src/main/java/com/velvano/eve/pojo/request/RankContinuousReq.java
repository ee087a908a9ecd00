/*
 * Request body for the continuous rank, with a read flag and paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class RankContinuousReq {

	/**
	 * Primitive boolean, so it is false until set to true.
	 */
	boolean	readContinuousRank;
	Pager	paging;

	public boolean isReadContinuousRank() {
		return readContinuousRank;
	}

	public void setReadContinuousRank(boolean readContinuousRank) {
		this.readContinuousRank = readContinuousRank;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
