/*
 * Request model holding one school hash id, with a getter and setter.
 */
package com.velvano.eve.model.request;

public class SchoolReq {
    String schoolHashId;

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public void setSchoolHashId(String schoolHashId) {
        this.schoolHashId = schoolHashId;
    }
}
