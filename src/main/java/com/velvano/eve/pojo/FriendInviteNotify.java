/*
 * Records one friend-invite notice: an easemobId, the matching account, whether it was added, and
 * a time value.
 */
package com.velvano.eve.pojo;

//新朋友邀请通知
public class FriendInviteNotify {

    //用户ID
    String easemobId;
    //是否已添加为好友
    Boolean isAdded;
    //用户账户信息
    AccountInfo accountInfo;

    /**
     * Zero until setTime is called; no unit is enforced here.
     */
    long time;

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    /**
     * Returns the boxed Boolean, which stays null until setAdded is called, so unboxing it to a
     * boolean would throw.
     */
    public Boolean getAdded() {
        return isAdded;
    }

    public void setAdded(Boolean isAdded) {
        this.isAdded = isAdded;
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
