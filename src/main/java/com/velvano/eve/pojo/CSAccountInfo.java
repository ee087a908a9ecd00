package com.velvano.eve.pojo;

/**
 * A customer-service account with the name of the platform (school) it serves.
 */
public class CSAccountInfo extends AccountInfo {
    /**
     * Only on customer-service accounts. The other fields come from AccountInfo.
     */
    String platform;

    public String getPlatform() {
        return platform;
    }
}
