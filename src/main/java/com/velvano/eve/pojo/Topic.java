/*
 * Holds one topic as the server sends it: the author's profile fields, the text, image URLs in
 * three sizes, vote counts and the viewer's vote flags, the theme, a nested origin topic, its
 * comments and live-room details. Only the like and dislike counts and flags and the comment list
 * have setters, so those are the parts that can change after loading. Every other field is only
 * read through getters. hasImage and hasComment fold the null and empty cases into one false
 * answer.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A thread, a reply (position is its 1-based floor) or a live room. Dates are in
 * milliseconds; accountExt tells a verified author.
 */
public class Topic implements Serializable {
    Integer id;
    String content;
    Long topicDate;
    Long modifyDate;
    Integer accountId;
    String nickname;
    String portraitUrl;
    String province;
    String subjectType;
    Gender gender;
    Integer accountLevel;
    AccountInfo.AccountExt accountExt;
    List<String> imageUrls;
    List<String> thumbnailUrls;
    List<String> middleImageUrls;
    /**
     * These are primitives, so they read 0 or false when never set, unlike the Integer and Long
     * fields, which read null; a missing count looks the same as a real zero.
     */
    int likeNum;
    int dislikeNum;
    boolean liked;
    boolean disliked;
    int replyCount;
    Theme theme;
    /**
     * This is a Topic of this same class and can carry its own originTopic, so code that walks the
     * chain has to stop at null.
     */
    Topic originTopic;
    /**
     * TopicComment also implements Serializable, which a Topic holding comments needs in order to
     * serialize.
     */
    List<TopicComment> comments;
    boolean pinTop;
    String stampUrl;
    String schoolName;
    /**
     * The 1-based floor number, for example 3 for the third reply; being an Integer, it may be
     * null.
     */
    Integer position;
    boolean deleted;
    boolean live;
    LiveStatus liveStatus;
    String liveTime;
    String csDisplayName;

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Long getTopicDate() {
        return topicDate;
    }

    public Long getModifyDate() {
        return modifyDate;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public Gender getGender() {
        return gender;
    }

    public Integer getAccountLevel() {
        return accountLevel;
    }

    public AccountInfo.AccountExt getAccountExt() {
        return accountExt;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<String> getThumbnailUrls() {
        return thumbnailUrls;
    }

    public List<String> getMiddleImageUrls() {
        return middleImageUrls;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public void setDislikeNum(int dislikeNum) {
        this.dislikeNum = dislikeNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public Theme getTheme() {
        return theme;
    }

    public Topic getOriginTopic() {
        return originTopic;
    }

    public List<TopicComment> getComments() {
        return comments;
    }

    public void setComments(List<TopicComment> comments) {
        this.comments = comments;
    }

    public boolean getPinTop() {
        return pinTop;
    }

    public String getStampUrl() {
        return stampUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Integer getPosition() {
        return position;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isLive() {
        return live;
    }

    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getCsDisplayName() {
        return csDisplayName;
    }

    /**
     * Returns false both when imageUrls is null and when it is empty; only imageUrls is checked,
     * not the thumbnail or middle-size lists.
     */
    public boolean hasImage() {
        return imageUrls != null && !imageUrls.isEmpty();
    }

    /**
     * Applies the same null-or-empty rule as hasImage to comments, which setComments may have
     * replaced.
     */
    public boolean hasComment() {
        return comments != null && !comments.isEmpty();
    }
}
