/*
 * Holds analysis figures for a school: a star count, the reference, minimum and control-line
 * scores as whole numbers, and a batch label.
 */
package com.velvano.eve.model;

public class SchoolAnalyze {

    /**
     * Each int is 0 when never set, which cannot be told apart from a real score of zero.
     */
    int starCount;
    int refScore;
    int minScore;
    int controlLine;
    String batch;


    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getRefScore() {
        return refScore;
    }

    public void setRefScore(int refScore) {
        this.refScore = refScore;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getControlLine() {
        return controlLine;
    }

    public void setControlLine(int controlLine) {
        this.controlLine = controlLine;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }
}
