/*
 * Response model with three independent fields: a clock-availability flag and two display strings,
 * one for clock content and one for a button. Each has a plain getter and setter with no checks.
 */
package com.velvano.eve.model.response;

public class ClockStatusResp {
    boolean isClockAvaliable;

    public boolean isClockAvaliable() {
        return isClockAvaliable;
    }

    /**
     * The setter name drops the "is" prefix but writes the isClockAvaliable field; the flag stays
     * false until set.
     */
    public void setClockAvaliable(boolean clockAvaliable) {
        isClockAvaliable = clockAvaliable;
    }


    String clockContent;

    public String getClockContent() {
        return clockContent;
    }

    public void setClockContent(String clockContent) {
        this.clockContent = clockContent;
    }

    String buttonContent;

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }
}
