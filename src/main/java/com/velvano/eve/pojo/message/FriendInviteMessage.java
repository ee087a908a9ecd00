/*
 * Carries the newest friend-invite text, the unread count and a time, all filled through setters.
 * getTime overrides Message's method and returns whatever setTime stored, which is 0 until setTime
 * is called.
 */
package com.velvano.eve.pojo.message;

/**
 * The latest friend invitation and the number of unread ones.
 */
public class FriendInviteMessage extends Message {
    String content;
    int unReadCount;
    long time;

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

    @Override
    public long getTime() {
        return time;
    }
}
