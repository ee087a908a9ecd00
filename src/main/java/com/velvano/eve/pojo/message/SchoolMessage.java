/*
 * Carries the newest answer text about one school, together with that School and a time, all
 * filled through setters. getTime overrides Message's method and returns 0 until setTime is
 * called.
 */
package com.velvano.eve.pojo.message;

import com.velvano.eve.pojo.School;

/**
 * The latest Q&A answer about one school.
 */
public class SchoolMessage extends Message {
    School school;
    String content;
    long time;

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getTime() {
        return time;
    }
}
