package com.velvano.eve.pojo.response;

import com.velvano.eve.pojo.EasemobAccount;

/**
 * The user number of a logged-in account and its chat login.
 */
public class LoginResp {
    /**
     * Both fields are read-only, because there is no constructor or setter.
     */
    String userNumber;
    EasemobAccount easemob;

    public String getUserNumber() {
        return userNumber;
    }

    public EasemobAccount getEasemob() {
        return easemob;
    }
}
