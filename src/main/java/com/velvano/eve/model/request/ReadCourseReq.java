/*
 * Request model pairing a flag for reading the own course list with a Pager. The flag defaults to
 * false.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class ReadCourseReq {

    boolean readMyCourse;

    Pager paging;

    public boolean isReadMyCourse() {
        return readMyCourse;
    }

    public void setReadMyCourse(boolean readMyCourse) {
        this.readMyCourse = readMyCourse;
    }

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }
}
