/*
 * Request model pairing a job class code with a Pager. Both stay null until their setters are
 * called.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadMajorTypesReq {

    String jobClassCode;
    Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }

    public String getJobClassCode() {
        return jobClassCode;
    }

    public void setJobClassCode(String jobClassCode) {
        this.jobClassCode = jobClassCode;
    }
}
