package com.velvano.eve.pojo.message;

/**
 * A named message line with a text, such as the latest general Q&A answer.
 */
public class SimpleMessage extends Message {
    String name;
    String content;
    /**
     * time is primitive, so it is 0 until setTime is called.
     */
    long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * getTime overrides Message and returns the stored value as given.
     */
    @Override
    public long getTime() {
        return time;
    }
}
