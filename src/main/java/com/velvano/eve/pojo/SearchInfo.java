/*
 * Mutable search request holding the query text and the chosen filter list, both set after
 * construction.
 */
package com.velvano.eve.pojo;

import java.util.List;

/**
 * A search: the text typed and the filters chosen.
 */
public class SearchInfo {
    String query;
    List<FilterItem> filterItems;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }
}
