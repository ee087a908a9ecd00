/*
 * Request model pairing a Pager with a popularity flag that defaults to false. The pager is null
 * until set.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadNewsReq {
    Pager paging;
    boolean isPopular = false;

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
