package com.velvano.eve.pojo;

/**
 * The page (from 1) and page size asked for.
 */
public class Pager {
    int page;
    int size;

    /**
     * page counts from 1. Both values are stored as given, unchecked.
     */
    public Pager(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
