/*
 * Keeps the signed-in user's own profile: user number, nickname, portrait, mobile, gender,
 * province and subject with their ids, score, rank, role, level and a shared flag. isLogin decides
 * login state from userNumber alone, so setting or clearing that one field decides logged-in for
 * callers of this class. As a PlatformUserInfo it reports the EVE platform, returns nickname and
 * portraitUrl as screen name and picture, and takes nothing from Umeng data.
 */
package com.velvano.model.user;

import com.velvano.eve.pojo.Gender;

import java.util.Map;

/**
 * The signed-in user's own profile, kept locally and sent whole to update it. A user with no
 * userNumber is not logged in.
 */
public class UserInfo extends PlatformUserInfo {
    String userNumber;
    String nickname;
    String portraitUrl;
    String mobile;
    Gender gender;
    /**
     * Names and numeric ids have separate fields and setters, and nothing here keeps them in step:
     * changing province leaves provinceId as it was.
     */
    String province;
    Integer provinceId;
    String subjectType;
    Integer subjectTypeId;
    /**
     * An Integer, so null means no score was given, which is distinct from a score of 0.
     */
    Integer score;
    Integer rank;
    String role;
    /**
     * Has a getter but no setter, so no method of this class changes it.
     */
    Integer level;
    boolean isShared;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public Integer getSubjectTypeId() {
        return subjectTypeId;
    }

    public void setSubjectTypeId(Integer subjectTypeId) {
        this.subjectTypeId = subjectTypeId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getLevel() {
        return level;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setIsShared(boolean isShared) {
        this.isShared = isShared;
    }

    /**
     * True only for a non-null userNumber of at least one character: null gives false, a
     * zero-length string gives false, and "123" gives true.
     */
    public boolean isLogin() {
        return userNumber != null && userNumber.length() > 0;
    }

    @Override
    public Platform getPlatform() {
        return Platform.EVE;
    }

    /**
     * The app's own account is not read from Umeng; nothing is taken from data.
     */
    @Override
    public void decodeFromUmeng(Map<String, Object> data) {
    }

    /**
     * Returns nickname, which has no setter here, while the profile image comes from portraitUrl,
     * which setPortraitUrl can change.
     */
    @Override
    public String getScreenName() {
        return nickname;
    }

    @Override
    public String getProfileImageUrl() {
        return portraitUrl;
    }
}
