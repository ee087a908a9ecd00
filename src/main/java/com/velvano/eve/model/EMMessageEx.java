/*
 * Wraps an Easemob chat message with two local delivery flags, sending and success, which callers
 * update through setters.
 */
package com.velvano.eve.model;

import com.easemob.chat.EMMessage;

public class EMMessageEx {

    EMMessage message;
    /**
     * These defaults describe a message that is neither in flight nor failed; the one-argument
     * constructor keeps them.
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
