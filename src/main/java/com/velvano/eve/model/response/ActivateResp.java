/*
 * Response model holding one device number string, exposed through a plain getter and setter.
 */
package com.velvano.eve.model.response;

public class ActivateResp {
    String deviceNumber;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
