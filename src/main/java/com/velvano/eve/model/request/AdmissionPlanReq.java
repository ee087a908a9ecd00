/*
 * Request model holding a single school hash id, with a getter and setter.
 */
package com.velvano.eve.model.request;

public class AdmissionPlanReq {
    String schoolHashId;

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public void setSchoolHashId(String schoolHashId) {
        this.schoolHashId = schoolHashId;
    }
}
