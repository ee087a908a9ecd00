package com.velvano.eve.pojo;

/**
 * A test result of the user; testDate is in milliseconds.
 */
public class TestResult {
    Integer id;
    String courseName;
    String personality;
    /**
     * testDate is a primitive long, so it reads 0 rather than null when it is not set.
     */
    long testDate;
    String url;

    public Integer getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPersonality() {
        return personality;
    }

    public long getTestDate() {
        return testDate;
    }

    public String getUrl() {
        return url;
    }
}
