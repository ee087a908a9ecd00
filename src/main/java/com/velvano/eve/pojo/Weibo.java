/*
 * Holds one post: the author's name and portrait, the text, a creation time, three lists of
 * picture URLs at different sizes and an optional nested post that it forwards. The list getters
 * and the time getter replace null with an empty list or 0, so callers can loop or compare without
 * null checks. hasForward reports whether a nested post is present.
 */
package com.velvano.eve.pojo;

import java.util.Collections;
import java.util.List;

public class Weibo {
    String portraitUrl;
    String username;
    /**
     * A post of the same type, so each forward adds one level of nesting, and that nested post
     * follows the same getter rules.
     */
    Weibo retweetedTimeline;
    Long createTime;
    String text;
    List<String> thumbnailPicUrls;
    List<String> middlePicUrls;
    List<String> originalPicUrls;

    /**
     * Returns the stored list itself, so a caller's changes alter this post. When unset, it
     * returns an immutable empty list.
     */
    public List<String> getThumbnailPicUrls() {
        return thumbnailPicUrls == null ? Collections.<String>emptyList() : thumbnailPicUrls;
    }

    public List<String> getMiddlePicUrls() {
        return middlePicUrls == null ? Collections.<String>emptyList() : middlePicUrls;
    }

    public List<String> getOriginalPicUrls() {
        return originalPicUrls == null ? Collections.<String>emptyList() : originalPicUrls;
    }

    public void setThumbnailPicUrls(List<String> thumbnailPicUrls) {
        this.thumbnailPicUrls = thumbnailPicUrls;
    }

    public void setMiddlePicUrls(List<String> middlePicUrls) {
        this.middlePicUrls = middlePicUrls;
    }

    public void setOriginalPicUrls(List<String> originalPicUrls) {
        this.originalPicUrls = originalPicUrls;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Weibo getRetweetedTimeline() {
        return retweetedTimeline;
    }

    public void setRetweetedTimeline(Weibo retweetedTimeline) {
        this.retweetedTimeline = retweetedTimeline;
    }

    public Long getCreateTime() {
        // An unset time reads as 0 instead of null.
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * True only when a nested post is set. Otherwise getRetweetedTimeline returns null.
     */
    public boolean hasForward() {
        return retweetedTimeline != null;
    }
}
