/*
 * Request model holding only a Pager, which stays null until it is set.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class TestResultReq {

    Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
