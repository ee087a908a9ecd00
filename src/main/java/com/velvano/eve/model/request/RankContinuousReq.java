/*
 * Request model pairing a continuous-rank flag with a Pager. The primitive flag defaults to false,
 * and the pager to null.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class RankContinuousReq {

    boolean readContinuousRank;
    Pager paging;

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
