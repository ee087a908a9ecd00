package com.velvano.eve.pojo;

import java.util.Map;

/**
 * A home-page announcement; it opens url, or else the app screen androidClassName with
 * androidParams as extras.
 */
public class Announcement {
    String tag;
    String content;
    String url;
    String androidClassName;
    Map<String, String> androidParams;

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroidClassName() {
        return androidClassName;
    }

    /**
     * Returns the map itself, not a copy, so changes show in this announcement.
     */
    public Map<String, String> getAndroidParams() {
        return androidParams;
    }
}
