/*
 * A widget carrying a replaceable list of topics, with a fixed weight of 40, the largest of the
 * three widget weights shown (5, 30 and 40).
 */
package com.velvano.eve.pojo.widget;

import com.velvano.eve.pojo.Topic;

import java.util.List;

/**
 * Widget holding the latest topics, with weight 40.
 */
public class TopicWidget extends Widget {
    List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    @Override
    public int getWeight() {
        return 40;
    }
}
