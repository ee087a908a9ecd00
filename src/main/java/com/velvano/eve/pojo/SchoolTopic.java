/*
 * Read-only record of one topic question: its author's nickname, portrait, province and subject
 * type, plus its reply count and time.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A question on a school's topic board; topicDate is in milliseconds.
 */
public class SchoolTopic implements Serializable {
    Integer id;
    String content;
    String nickName;
    String portraitUrl;
    String province;
    String subjectType;
    /**
     * replyCount and topicDate are primitives, so a missing value reads 0, while id stays null
     * when absent.
     */
    int replyCount;
    long topicDate;

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getTopicDate() {
        return topicDate;
    }
}
