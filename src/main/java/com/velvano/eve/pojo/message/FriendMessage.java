/*
 * Carries one chat's newest message text, the friend's account, the unread count and a time. Every
 * field has a setter, so the whole entry is built from outside and then read.
 */
package com.velvano.eve.pojo.message;

import com.velvano.eve.pojo.AccountInfo;

/**
 * The last chat message with a friend and the unread count of that chat.
 */
public class FriendMessage extends Message {
    AccountInfo accountInfo;
    String content;
    int unReadCount;
    long time;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Overrides Message's getTime with the value given to setTime; as a long field it stays 0
     * until that call, and unReadCount likewise stays 0 until set.
     */
    @Override
    public long getTime() {
        return time;
    }
}
