/*
 * Request model pairing a read-all flag, defaulting to false, with a Pager that stays null until
 * set.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadOnlineCSReq {

    boolean readAllCs = false;
    Pager paging;

    public boolean isReadAllCs() {
        return readAllCs;
    }

    public void setReadAllCs(boolean readAllCs) {
        this.readAllCs = readAllCs;
    }

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
