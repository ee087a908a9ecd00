/*
 * Deprecated notification that adds a topic id and a flag to CommonNotification. The flag starts
 * false and marks whether the topic is the user's own.
 */
package com.velvano.eve.pojo;

@Deprecated
public class TopicNotification extends CommonNotification {
    Integer topicId;
    Boolean isMyTopic = false;

    /**
     * Returns the boxed flag, which is null if setIsMyTopic was given null.
     */
    public Boolean isMyTopic() {
        return isMyTopic;
    }

    public void setIsMyTopic(Boolean isMyTopic) {
        this.isMyTopic = isMyTopic;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }
}
