/*
 * Request model that turns one rank type into three boolean flags. Only the pager has accessors.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadRankReq {
    boolean readTodayRank;
    boolean readContinuousRank;
    boolean readTotalRank;
    Pager paging;

    // rankType: 0 = today, 1 = continuous, 2 = total
    public ReadRankReq(int rankType) {
        // A rankType of 1 makes only readContinuousRank true. A value outside 0 to 2 leaves all
        // three flags false.
        readTodayRank = rankType == 0;
        readContinuousRank = rankType == 1;
        readTotalRank = rankType == 2;
    }

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
