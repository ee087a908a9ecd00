/*
 * Request model pairing a total-rank flag with a Pager. The primitive flag defaults to false, and
 * the pager to null.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class RankTotalReq {

    boolean readTotalRank;
    Pager paging;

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
