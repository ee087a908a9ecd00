/*
 * Pairs a chat-library EMMessage with two changeable flags, isSending and isSuccess, which are
 * kept beside the message rather than read from it.
 */
package com.velvano.eve.pojo;

import com.easemob.chat.EMMessage;

public class EMMessageEx {

    EMMessage message;
    /**
     * With the one-argument constructor these defaults mark the message as not sending and
     * successful; the three-argument constructor sets both flags explicitly.
     */
    boolean isSending = false;
    boolean isSuccess = true;

    public EMMessageEx(EMMessage message) {
        this.message = message;
    }

    public EMMessageEx(EMMessage message, boolean isSending, boolean isSuccess) {
        this.message = message;
        this.isSending = isSending;
        this.isSuccess = isSuccess;
    }

    public EMMessage getMessage() {
        return message;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
    }

    public boolean isSending() {
        return isSending;
    }

    public void setSending(boolean isSending) {
        this.isSending = isSending;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
