/*
 * Request model pairing a read-all flag with a Pager. The primitive flag defaults to false, and
 * the pager to null.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class SchoolHotRequest {

    boolean readAll;

    Pager paging;

    public boolean isReadAll() {
        return readAll;
    }

    public void setReadAll(boolean readAll) {
        this.readAll = readAll;
    }

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
