package com.velvano.eve.pojo.response;

import com.velvano.eve.pojo.AccountInfo;

import java.util.List;

/**
 * The customer-service accounts of one school and the platform they serve.
 */
public class ReadCSListResp {
    List<AccountInfo> accountInfos;
    /**
     * platformId is boxed, so it may be null.
     */
    Integer platformId;

    public List<AccountInfo> getAccountInfos() {
        return accountInfos;
    }

    public Integer getPlatformId() {
        return platformId;
    }
}
