/*
 * Mutable post model holding picture URL lists at three sizes, the poster's portrait and name,
 * text, a creation time, and an optional nested post of the same type. Getters soften missing
 * data: the three list getters return an empty list and getCreateTime returns 0 when unset, while
 * the other getters pass null through. hasForward tells whether a nested post is present, and that
 * nested post can hold its own nested post in turn.
 */
package com.velvano.eve.model;

import java.util.Collections;
import java.util.List;

public class Weibo {
    List<String> thumbnailPicUrls;
    List<String> middlePicUrls;
    List<String> originalPicUrls;
    String portraitUrl;
    String username;
    String text;
    Weibo retweetedTimeline;
    Long createTime;

    public List<String> getThumbnailPicUrls() {
        // Collections.EMPTY_LIST is raw and immutable, so this return needs an unchecked
        // conversion and callers cannot add to the result.
        return (thumbnailPicUrls == null) ? Collections.EMPTY_LIST: thumbnailPicUrls ;
    }

    public List<String> getMiddlePicUrls() {
        return (middlePicUrls == null) ? Collections.EMPTY_LIST: middlePicUrls ;

    }

    public List<String> getOriginalPicUrls() {
        return (originalPicUrls == null) ? Collections.EMPTY_LIST: originalPicUrls ;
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
        // Returns 0 rather than null, so unboxing the result never throws.
        return (createTime==null)? 0L :createTime ;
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

    public boolean hasForward(){
        // True only when setRetweetedTimeline was last given a non-null post.
        return retweetedTimeline != null;
    }
}
