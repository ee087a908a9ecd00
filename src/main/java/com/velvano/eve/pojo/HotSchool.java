package com.velvano.eve.pojo;

import java.util.List;

/**
 * A hot school with its follower count and some followers.
 */
public class HotSchool {
    String schoolHashId;
    String name;
    String logoUrl;
    String city;
    int followerCount;
    List<Account> followers;

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCity() {
        return city;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public List<Account> getFollowers() {
        return followers;
    }
}
