/*
 * Identifies a related major by hash id, code and name. MajorDetail keeps a list of these, and
 * being Serializable lets that list go through Java serialization with its owner.
 */
package com.velvano.eve.model;

import java.io.Serializable;

public class NearMajor implements Serializable{
    public String getNearMajorHashId() {
        return nearMajorHashId;
    }

    public void setNearMajorHashId(String nearMajorHashId) {
        this.nearMajorHashId = nearMajorHashId;
    }

    String nearMajorHashId;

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

    String  nearMajorCode;
    String nearMajorName;
}
