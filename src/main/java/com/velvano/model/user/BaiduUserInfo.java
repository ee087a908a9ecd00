/*
 * Holds a Baidu user profile in plain fields with getters and setters, and fits it to the
 * PlatformUserInfo contract. The platform is always BAIDU, the screen name is the username, and
 * the profile image URL is built from the portrait value. Gson binds each field to the JSON key of
 * the same name. isBindMobile is the exception and uses the snake-case key given by its
 * annotation. The Properties constants repeat these keys as strings.
 */
package com.velvano.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BaiduUserInfo extends PlatformUserInfo {
    /**
     * getProfileImageUrl appends portrait directly after this prefix's trailing slash, with no
     * other separator or encoding.
     */
    private static final String IMG_BASE_URL = "http://tb.himg.baidu.com/sys/portrait/item/";
    public static class Properties{
        public static final String Blood = "blood";
        public static final String Constellation = "constellation";
        public static final String Birthday = "birthday";
        public static final String Education = "education";
        public static final String Figure = "figure";
        public static final String UserId = "userid";
        public static final String UserName = "username";
        public static final String Portrait = "portrait";
        public static final String Sex = "sex";
        public static final String Job = "job";
        public static final String Marriage = "marriage";
        public static final String Trade = "trade";
        public static final String IsBindMobile = "is_bind_mobile";
    }
    /**
     * Fields have no annotation, so Gson matches each one to a JSON key spelled exactly like the
     * field; renaming a field changes the key it reads and writes.
     */
    int blood;
    int constellation;
    String birthday;
    int education;
    int figure;
    String userid;
    String username;
    String portrait;
    int sex;
    int job;
    int marriage;
    int trade;

    /**
     * Maps the snake-case JSON key onto this camel-case field; without it Gson would look for a
     * key named isBindMobile instead.
     */
    @SerializedName("is_bind_mobile")
    int isBindMobile;

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getFigure() {
        return figure;
    }

    public void setFigure(int figure) {
        this.figure = figure;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    @Override
    public Platform getPlatform() {
        return Platform.BAIDU;
    }

    @Override
    public void decodeFromUmeng(Map<String, Object> data) {
        //TODO:获取对应字段
    }

    /**
     * Returns username as stored, so the screen name is null whenever the profile carried no
     * username.
     */
    @Override
    public String getScreenName() {
        return username;
    }

    /**
     * Plain string concatenation: a null portrait does not throw but yields the prefix followed by
     * the text null.
     */
    @Override
    public String getProfileImageUrl() {
        return IMG_BASE_URL + portrait;
    }

    /**
     * Lists every instance field; string fields are wrapped in single quotes, so an empty value
     * prints as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "BaiduUserInfo{" +
                "blood=" + blood +
                ", constellation=" + constellation +
                ", education=" + education +
                ", figure=" + figure +
                ", job=" + job +
                ", marriage=" + marriage +
                ", sex=" + sex +
                ", trade=" + trade +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", portrait='" + portrait + '\'' +
                ", birthday='" + birthday + '\'' +
                ", isBindMobile=" + isBindMobile +
                '}';
    }
}
