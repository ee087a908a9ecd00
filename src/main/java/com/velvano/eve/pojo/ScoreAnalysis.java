/*
 * Read-only result of a score analysis: the context fields, the analysis text, and the per-year
 * ScoreLine list behind it.
 */
package com.velvano.eve.pojo;

import java.util.List;

/**
 * An analysis of a score against a school's yearly lines.
 */
public class ScoreAnalysis {
    String provinceName;
    String subjectType;
    String batch;
    String analysis;
    /**
     * Null when absent, so check it before iterating.
     */
    List<ScoreLine> scoreList;

    public String getProvinceName() {
        return provinceName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getBatch() {
        return batch;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<ScoreLine> getScoreList() {
        return scoreList;
    }
}
