/*
 * Request model holding one major hash id, with a getter and setter.
 */
package com.velvano.eve.model.request;

public class MajorReq {
    String majorHashId;

    public String getMajorHashId() {
        return majorHashId;
    }

    public void setMajorHashId(String majorHashId) {
        this.majorHashId = majorHashId;
    }
}
