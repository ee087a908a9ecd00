/*
 * Mutable record of one school recommendation query: the chosen major, province and subject, a
 * score, a timestamp and a useRank flag, each with a plain getter and setter.
 */
package com.velvano.eve.model;

public class SchoolRecommendHistory {
    Major major;
    NameValue province;
    NameValue subject;
    /**
     * Kept as text, not a number; nothing here parses or checks it, so a caller needing arithmetic
     * must convert it.
     */
    String score;
    /**
     * Boxed, so it stays null until set, and getTime returns that null with no default.
     */
    Long time;
    /**
     * Starts false, so a record built without calling setUseRank reads as not using rank.
     */
    boolean useRank = false;

    public boolean isUseRank() {
        return useRank;
    }

    public void setUseRank(boolean useRank) {
        this.useRank = useRank;
    }

    public Major getMajor() {
        return major;
    }

    public void setMajor(Major major) {
        this.major = major;
    }

    public NameValue getProvince() {
        return province;
    }

    public void setProvince(NameValue province) {
        this.province = province;
    }

    public NameValue getSubject() {
        return subject;
    }

    public void setSubject(NameValue subject) {
        this.subject = subject;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
