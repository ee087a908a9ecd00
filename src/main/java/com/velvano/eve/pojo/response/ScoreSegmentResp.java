/*
 * An answer holding a list of score segments with the names of the province and subject they
 * belong to, read through getters only.
 */
package com.velvano.eve.pojo.response;

import com.velvano.eve.pojo.ScoreSegment;

import java.util.List;

/**
 * Score segments for a province and subject.
 */
public class ScoreSegmentResp {
    String provinceName;
    String subjectType;
    List<ScoreSegment> list;

    public String getProvinceName() {
        return provinceName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public List<ScoreSegment> getList() {
        return list;
    }
}
