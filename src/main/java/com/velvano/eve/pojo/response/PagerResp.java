package com.velvano.eve.pojo.response;

/**
 * The page a paged answer holds and how many pages there are.
 */
public class PagerResp {
    int page;
    int totalPages;

    /**
     * There is no check that page lies within totalPages; both values are stored as given.
     */
    public PagerResp(int page, int totalPages) {
        this.page = page;
        this.totalPages = totalPages;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
