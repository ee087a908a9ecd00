/*
 * Request body carrying a single topic id, which may be null because it is a boxed Integer.
 */
package com.velvano.eve.pojo.request;

public class UpTopicReq {

    Integer topicId;

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }
}
