/*
 * Names one related major by code, name and hash id. MajorDetail.nearMajor holds a list of these,
 * and this class is Serializable so it can be serialized inside that object.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

public class NearMajor implements Serializable {
    String nearMajorCode;
    String nearMajorName;
    String nearMajorHashId;

    public String getNearMajorHashId() {
        return nearMajorHashId;
    }

    public void setNearMajorHashId(String nearMajorHashId) {
        this.nearMajorHashId = nearMajorHashId;
    }

    public String getNearMajorCode() {
        return nearMajorCode;
    }

    public void setNearMajorCode(String nearMajorCode) {
        this.nearMajorCode = nearMajorCode;
    }

    public String getNearMajorName() {
        return nearMajorName;
    }

    public void setNearMajorName(String nearMajorName) {
        this.nearMajorName = nearMajorName;
    }
}
