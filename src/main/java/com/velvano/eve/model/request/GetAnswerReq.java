/*
 * Request model pairing a query string with a school hash id. Both fields stay null until their
 * setters are called.
 */
package com.velvano.eve.model.request;

public class GetAnswerReq {
    String query;
    String schoolHashId;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public void setSchoolHashId(String schoolHashId) {
        this.schoolHashId = schoolHashId;
    }
}
