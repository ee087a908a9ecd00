/*
 * Carries one course or test as received, with getters and a single setter for type, so the kind
 * can be assigned after the object is built.
 */
package com.velvano.eve.pojo;

/**
 * A paid course or test; bought and tested are per user.
 */
public class Course {
    Integer id;
    String name;
    String content;
    String logoUrl;
    String url;
    String price;
    /**
     * Primitive, so it reads 0 rather than null when absent; bought and tested likewise default to
     * false.
     */
    int buyerCount;
    GiftTestType type;
    boolean bought;
    boolean tested;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public int getBuyerCount() {
        return buyerCount;
    }

    public GiftTestType getType() {
        return type;
    }

    public void setType(GiftTestType type) {
        this.type = type;
    }

    public boolean getBought() {
        return bought;
    }

    public boolean getTested() {
        return tested;
    }
}
