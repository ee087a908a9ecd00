/*
 * Request model holding one boxed account id, which may be null.
 */
package com.velvano.eve.model.request;

public class PersonalInfoReq {
    Integer accountId;

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }
}
