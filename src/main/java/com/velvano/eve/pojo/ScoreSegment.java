package com.velvano.eve.pojo;

/**
 * A score range and the share (0 to 1) of admissions in it.
 */
public class ScoreSegment {
    int minScore;
    int maxScore;
    /**
     * Proportion is boxed, so it may be null, unlike the two int bounds.
     */
    Float proportion;

    public int getMinScore() {
        return minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public Float getProportion() {
        return proportion;
    }
}
