/*
 * Mutable holder for the inputs of a recommendation, built up field by field through setters.
 */
package com.velvano.eve.pojo;

import java.util.List;

/**
 * The conditions of a school recommendation: province, subject, score or rank, filters.
 */
public class RecommendInfo {
    Province province;
    Subject subject;
    /**
     * Chooses which of score and rank applies. Both are stored, and changing the mode clears
     * neither.
     */
    boolean scoreMode;
    /**
     * Boxed, so an unset score or rank stays null.
     */
    Integer score;
    Integer rank;
    List<FilterItem> filterItems;

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public boolean isScoreMode() {
        return scoreMode;
    }

    public void setScoreMode(boolean scoreMode) {
        this.scoreMode = scoreMode;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through here.
     */
    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }
}
