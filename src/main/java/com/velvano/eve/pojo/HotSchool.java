package com.velvano.eve.pojo;

import java.util.List;

/**
 * A hot school with its follower count and some followers.
 */
public class HotSchool extends School {
    /**
     * The total count, which can be larger than the size of followers.
     */
    int followerCount;
    List<Account> followers;

    public int getFollowerCount() {
        return followerCount;
    }

    public List<Account> getFollowers() {
        return followers;
    }
}
