package com.velvano.eve.pojo;

/**
 * A notification line shown in the Q&A panel.
 */
public class Notification {
    String content;

    public String getContent() {
        return content;
    }
}
