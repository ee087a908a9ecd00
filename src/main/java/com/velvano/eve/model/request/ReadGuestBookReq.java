/*
 * Request model pairing a school hash id with a Pager. Both stay null until their setters are
 * called.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadGuestBookReq {

    String schoolHashId;

    Pager paging;

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public void setSchoolHashId(String schoolHashId) {
        this.schoolHashId = schoolHashId;
    }

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
