package com.velvano.eve.pojo;

/**
 * One message of a Q&A conversation; data is a String, Question, Answer, Notification or
 * GuestBook as the type says. saved tells whether it is stored, id is its row id.
 */
public class QAMessage<T> {
    /**
     * Null until setId is called, because neither constructor sets it.
     */
    Integer id;
    Type type;
    /**
     * Its class must agree with type, for example Answer for Type.Answer. Nothing here checks
     * that.
     */
    T data;
    boolean sendByMe;
    boolean saved;
    Long createTime;

    public QAMessage() {
    }

    /**
     * Takes a primitive createTime, so a message built here always has a time, while id stays
     * null.
     */
    public QAMessage(T data, boolean sendByMe, boolean saved, long createTime, Type type) {
        this.data = data;
        this.sendByMe = sendByMe;
        this.saved = saved;
        this.createTime = createTime;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSendByMe() {
        return sendByMe;
    }

    public void setSendByMe(boolean sendByMe) {
        this.sendByMe = sendByMe;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public enum Type {
        Question, Answer, FrequentQuestion, Notification, GuestBook
    }
}
