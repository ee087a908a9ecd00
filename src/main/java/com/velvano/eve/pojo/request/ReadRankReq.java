/*
 * Request body for reading a rank, where the constructor's type picks one of three flags. Paging
 * is added separately.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadRankReq {

	boolean	readTodayRank;
	boolean readContinuousRank;
	boolean readTotalRank;
	Pager	paging;
	
	/**
	 * Each flag is true only for its own type. For example, type 1 sets only readContinuousRank,
	 * and a type outside 0 to 2 leaves all three false.
	 */
	public ReadRankReq(int type){
		readTodayRank = type==0;
		readContinuousRank = type==1;
		readTotalRank = type==2;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
