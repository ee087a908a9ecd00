/*
 * Request body holding only the paging settings, read and written through its getter and setter.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class SignRankReq {

    Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
