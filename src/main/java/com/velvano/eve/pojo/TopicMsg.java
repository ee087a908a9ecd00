package com.velvano.eve.pojo;

/**
 * A pushed notice that someone acted on my topic: who, what (action), on which topic
 * (topic, in thread originTopic), when (ms) and whether I read it.
 */
public class TopicMsg {
    AccountInfo accountInfo;
    Action action;
    String content;
    Topic originTopic;
    Topic topic;
    /**
     * time is a primitive long, so it is 0 until it is set.
     */
    long time;
    boolean read;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public Action getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public Topic getOriginTopic() {
        return originTopic;
    }

    public Topic getTopic() {
        return topic;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * This is the only setter, so a notice can be marked read locally while everything else stays
     * as received.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * The act, e.g. "回复", shown as "回复了我".
     */
    public static class Action {
        String content;

        public String getContent() {
            return content;
        }
    }
}
