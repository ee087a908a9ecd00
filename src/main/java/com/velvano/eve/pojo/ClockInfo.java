package com.velvano.eve.pojo;

/**
 * One clock-in of an account: its text and time in milliseconds.
 */
public class ClockInfo {
    Integer accountId;
    AccountInfo accountInfo;
    String clockInContent;
    /**
     * Primitive, so 0 when the time was not set. The value is in milliseconds.
     */
    long clockInTime;

    public Integer getAccountId() {
        return accountId;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getClockInContent() {
        return clockInContent;
    }

    public long getClockInTime() {
        return clockInTime;
    }
}
