package com.velvano.eve.pojo.response;

/**
 * The envelope of every server answer: success decides, info is the message to show,
 * data the payload and pager the page reached on paged lists.
 */
public class Response<T> {
    boolean success;
    String info;
    /**
     * data may be null, for example on a failed answer, so check success before using it.
     */
    T data;
    /**
     * pager is set only on paged lists, so check it for null on every other answer.
     */
    PagerResp pager;

    public boolean isSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public PagerResp getPager() {
        return pager;
    }
}
