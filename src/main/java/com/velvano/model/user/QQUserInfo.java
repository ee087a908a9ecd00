package com.velvano.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A QQ profile as QQ sends it, with the openid of the signed-in QQ account added.
 */
public class QQUserInfo extends PlatformUserInfo {
    String openid;
    String nickname;
    /**
     * Gson maps the JSON key figureurl_qq_2 to this field, while the other fields keep their own
     * names.
     */
    @SerializedName("figureurl_qq_2")
    String figureurlQq2;

    /**
     * This is the only setter, because openid is not in QQ's profile and is filled in after
     * parsing.
     */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public Platform getPlatform() {
        return Platform.QQ;
    }

    /**
     * Left empty: the profile comes from QQ's own answer, not from Umeng.
     */
    @Override
    public void decodeFromUmeng(Map<String, Object> data) {
    }

    @Override
    public String getScreenName() {
        return nickname;
    }

    @Override
    public String getProfileImageUrl() {
        return figureurlQq2;
    }
}
