package com.velvano.eve.pojo;

/**
 * A robot answer; thumbUp is null until the user rated it.
 */
public class Answer {
    Integer answerId;
    String answer;
    /**
     * Boxed so that null means not yet rated, unlike a primitive false.
     */
    Boolean thumbUp;

    public Integer getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public Boolean getThumbUp() {
        return thumbUp;
    }

    public void setThumbUp(Boolean thumbUp) {
        this.thumbUp = thumbUp;
    }
}
