/*
 * Deprecated notification that adds a topic id and an isMyTopic flag to the fields inherited from
 * CommonNotification.
 */
package com.velvano.eve.model;

@Deprecated
public class TopicNotification extends CommonNotification {
    Integer topicId;
    /**
     * Boxed with a default of false; passing null to setIsMyTopic makes isMyTopic return null.
     */
    Boolean isMyTopic = false;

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
