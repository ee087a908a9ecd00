/*
 * Request body for the total rank, with a read flag and paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class RankTotalReq {

	/**
	 * Primitive boolean, so it defaults to false.
	 */
	boolean	readTotalRank;
	Pager	paging;

	public boolean isReadTotalRank() {
		return readTotalRank;
	}

	public void setReadTotalRank(boolean readTotalRank) {
		this.readTotalRank = readTotalRank;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
