/*
 * Request model holding one boxed topic id, which may be null.
 */
package com.velvano.eve.model.request;

public class UpTopicReq {
    Integer topicId;

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }
}
