/*
 * Holds one comment under a reply: its id, the id of the parent reply, the text, the time, and the
 * author's nickname, account id and verification extras. Every field is read-only through getters.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A comment on a reply; parentId is the reply it belongs to.
 */
public class TopicComment implements Serializable {
    Integer id;
    Integer parentId;
    String content;
    Long topicDate;
    String nickname;
    Integer accountId;
    AccountInfo.AccountExt accountExt;

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public Long getTopicDate() {
        return topicDate;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public AccountInfo.AccountExt getAccountExt() {
        return accountExt;
    }
}
