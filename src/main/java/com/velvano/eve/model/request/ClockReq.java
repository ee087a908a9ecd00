/*
 * Request model holding one content string, with a getter and setter.
 */
package com.velvano.eve.model.request;

public class ClockReq {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
