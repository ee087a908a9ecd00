/*
 * Pairs an account record with the list of schools that account follows, as a plain bean with no
 * validation; either field stays null until it is set.
 */
package com.velvano.model.user;

import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.School;

import java.util.List;

public class PersonalInfo {
    AccountInfo accountInfo;
    List<School> followSchools;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public List<School> getFollowSchools() {
        return followSchools;
    }

    public void setFollowSchools(List<School> followSchools) {
        this.followSchools = followSchools;
    }

}
