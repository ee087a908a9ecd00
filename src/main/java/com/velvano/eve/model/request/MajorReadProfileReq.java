/*
 * Request model pairing a major hash id with a Pager. Both fields are private and stay null until
 * set.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class MajorReadProfileReq {

    private String majorHashId;
    private Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }

    public String getMajorHashId() {
        return majorHashId;
    }

    public void setMajorHashId(String majorHashId) {
        this.majorHashId = majorHashId;
    }
}
