/*
 * Request model combining a query string, a degree type id and a Pager. All three fields are
 * private and start as null, so each one a caller needs must be set explicitly.
 */
package com.velvano.eve.model.request;

import com.velvano.eve.model.Pager;

public class MajorSearchReq {

    private String query;
    private String degreeTypeId;

    private Pager paging;

    public Pager getPaging() {
        return paging;
    }

    public void setPaging(Pager paging) {
        this.paging = paging;
    }

    public String getDegreeTypeId() {
        return degreeTypeId;
    }

    public void setDegreeTypeId(String degreeTypeId) {
        this.degreeTypeId = degreeTypeId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
