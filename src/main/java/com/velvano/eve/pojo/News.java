/*
 * Read-only news item with title, text, logo, link and date.
 */
package com.velvano.eve.pojo;

/**
 * A news item; date is in milliseconds.
 */
public class News {
    String title;
    String content;
    String logoUrl;
    /**
     * Boxed Long, so a missing date stays null and must be checked before unboxing.
     */
    Long date;
    String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Long getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }
}
