/*
 * Records a friend invitation: the account involved, a time value, an Easemob id and whether it
 * was added.
 */
package com.velvano.eve.model;

public class FriendInviteNotify {

    AccountInfo accountInfo;
    long time;
    String easemobId;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and callers must check for null
     * before unboxing.
     */
    Boolean isAdded;


    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public Boolean getAdded() {
        return isAdded;
    }

    public void setAdded(Boolean added) {
        isAdded = added;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
