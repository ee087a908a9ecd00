/*
 * Records the inputs of one past school recommendation: a major, a province and a subject as
 * name/value pairs, a score and a time. It has plain accessors only.
 */
package com.velvano.eve.pojo;

public class SchoolRecommendHistory {
    Major major;
    NameValue province;
    NameValue subject;
    /**
     * The score is kept as text, so callers must parse it themselves.
     */
    String score;
    /**
     * The time is a boxed Long and stays null until set.
     */
    Long time;
    /**
     * Reads as false until setUseRank changes it.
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
