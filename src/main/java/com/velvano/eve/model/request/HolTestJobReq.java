/*
 * Request model pairing a personality code with a Pager. Both are private and null until set
 * through their setters.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class HolTestJobReq {
    private String personalityCode;
    private Pager paging;

    public String getPersonalityCode() {
        return personalityCode;
    }

    public void setPersonalityCode(String personalityCode) {
        this.personalityCode = personalityCode;
    }

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
