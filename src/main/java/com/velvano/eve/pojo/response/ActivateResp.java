/*
 * Response body holding one device number string, read and written through its getter and setter.
 */
package com.velvano.eve.pojo.response;

public class ActivateResp {
    String deviceNumber;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
