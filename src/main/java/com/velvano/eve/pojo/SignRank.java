package com.velvano.eve.pojo;

/**
 * A sign-in rank row: the account, its sign count, last sign time (ms) and words.
 */
public class SignRank {
    AccountInfo accountInfo;
    int signCount;
    /**
     * signTime is boxed and may be null, while signCount is a primitive that is 0 unless set.
     */
    Long signTime;
    String content;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public int getSignCount() {
        return signCount;
    }

    public Long getSignTime() {
        return signTime;
    }

    public String getContent() {
        return content;
    }
}
