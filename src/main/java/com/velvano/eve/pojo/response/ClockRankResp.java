package com.velvano.eve.pojo.response;

import com.velvano.eve.pojo.ClockInfo;

import java.util.List;

/**
 * A clock-in ranking page with my rank, my streak of days and my total clock-ins.
 */
public class ClockRankResp {
    /**
     * The rank, streak and count are boxed, so each may be null and needs a check before unboxing.
     */
    Integer rank;
    Integer continuousClockTimes;
    Integer clockCount;
    List<ClockInfo> list;

    public Integer getRank() {
        return rank;
    }

    public Integer getContinuousClockTimes() {
        return continuousClockTimes;
    }

    public Integer getClockCount() {
        return clockCount;
    }

    public List<ClockInfo> getList() {
        return list;
    }
}
