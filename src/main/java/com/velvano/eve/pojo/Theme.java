package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A topic theme with the number of its topics.
 */
public class Theme implements Serializable {
    Integer id;
    String displayName;
    /**
     * topicCount is primitive, so an unset count reads 0, not null.
     */
    int topicCount;

    public Integer getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getTopicCount() {
        return topicCount;
    }
}
