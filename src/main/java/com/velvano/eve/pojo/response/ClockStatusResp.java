/*
 * Response body saying whether the clock action is available, plus a content text and a button
 * text. The boolean is a primitive, so an unset value reads as false.
 */
package com.velvano.eve.pojo.response;

public class ClockStatusResp {
    boolean isClockAvaliable;
    String clockContent;
    String buttonContent;

    public boolean isClockAvaliable() {
        return isClockAvaliable;
    }

    /**
     * The setter drops the is prefix to pair with the is-style getter, while the field keeps the
     * prefix.
     */
    public void setClockAvaliable(boolean clockAvaliable) {
        isClockAvaliable = clockAvaliable;
    }

    public String getClockContent() {
        return clockContent;
    }

    public void setClockContent(String clockContent) {
        this.clockContent = clockContent;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }
}
