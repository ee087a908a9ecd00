/*
 * Request model holding a single platform hash id, with a getter and setter.
 */
package com.velvano.eve.model.request;

public class CloseCSReq {
    String platformHashId;

    public String getPlatformHashId() {
        return platformHashId;
    }

    public void setPlatformHashId(String platformHashId) {
        this.platformHashId = platformHashId;
    }
}
