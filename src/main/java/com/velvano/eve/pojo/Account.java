package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A follower shown on a hot school: only the id and the portrait.
 */
public class Account implements Serializable {
    Integer accountId;
    String portraitUrl;

    /**
     * Boxed, so null when the id was never set.
     */
    public Integer getAccountId() {
        return accountId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }
}
