/*
 * Extends School with recommendation figures: a control line, a recommendation score, a
 * probability, a reference type id, reference and minimum scores, and a school rank.
 */
package com.velvano.eve.pojo;

public class RecommendSchool extends School {


    /**
     * The int fields are 0 when never set, so an unset rank or score reads as zero.
     */
    int controlLine;
    int recommendScore;
    /**
     * The only fractional figure; this class does not fix its scale or check its range.
     */
    float probability;
    int refTypeId;
    int refScore;
    int minScore;
    int schoolRank;


    public int getControlLine() {
        return controlLine;
    }

    public void setControlLine(int controlLine) {
        this.controlLine = controlLine;
    }

    public int getRecommendScore() {
        return recommendScore;
    }

    public void setRecommendScore(int recommendScore) {
        this.recommendScore = recommendScore;
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public int getRefTypeId() {
        return refTypeId;
    }

    public void setRefTypeId(int refTypeId) {
        this.refTypeId = refTypeId;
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

    public int getSchoolRank() {
        return schoolRank;
    }

    public void setSchoolRank(int schoolRank) {
        this.schoolRank = schoolRank;
    }

}
