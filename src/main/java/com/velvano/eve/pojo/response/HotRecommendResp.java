package com.velvano.eve.pojo.response;

import com.velvano.eve.pojo.HotSchool;

import java.util.List;

/**
 * Hot schools for a score, with the score window they were picked from.
 */
public class HotRecommendResp {
    /**
     * The two limits bound the score window, and nothing here checks that lowerLimit is not above
     * upperLimit.
     */
    int upperLimit;
    int lowerLimit;
    List<HotSchool> list;

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public List<HotSchool> getList() {
        return list;
    }
}
