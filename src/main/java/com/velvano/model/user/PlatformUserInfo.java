/*
 * Common contract for third-party profiles: which platform they came from, a display name and an
 * avatar URL.
 */
package com.velvano.model.user;

import java.util.Map;

public abstract class PlatformUserInfo {

    public enum Platform {
        QQ, QZONE, BAIDU, EVE
    }
    public abstract Platform getPlatform();
    @Deprecated
    public abstract void decodeFromUmeng(Map<String, Object> data);

    public abstract String getScreenName();
    public abstract  String getProfileImageUrl();
}
