/*
 * Request model pairing a major type code with a Pager. Both stay null until their setters are
 * called.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadMajorsReq {

    String majorTypeCode;

    Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }

    public String getMajorTypeCode() {
        return majorTypeCode;
    }

    public void setMajorTypeCode(String majorTypeCode) {
        this.majorTypeCode = majorTypeCode;
    }
}
