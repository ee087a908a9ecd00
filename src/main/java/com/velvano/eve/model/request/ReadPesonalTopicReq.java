/*
 * Request model pairing a boxed account id with a Pager. Both stay null until their setters are
 * called.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadPesonalTopicReq {

    Integer accountId;

    Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }
}
