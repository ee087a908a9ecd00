package com.velvano.eve.pojo;

/**
 * A follower shown on a hot school: only the id and the portrait.
 */
public class Account {
    Integer accountId;
    String portraitUrl;

    public Integer getAccountId() {
        return accountId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }
}
