/*
 * Read-only values for one year; the four numbers are boxed Integer.
 */
package com.velvano.eve.pojo;

/**
 * One year's admission line of a school; missing numbers stay null.
 */
public class ScoreLine {
    String year;
    /**
     * Unboxing any of controlLine, score, refScore or myScore while it is null throws
     * NullPointerException, so check each one first.
     */
    Integer controlLine;
    Integer score;
    Integer refScore;
    Integer myScore;
    String batch;

    public String getYear() {
        return year;
    }

    public Integer getControlLine() {
        return controlLine;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getRefScore() {
        return refScore;
    }

    public Integer getMyScore() {
        return myScore;
    }

    public String getBatch() {
        return batch;
    }
}
