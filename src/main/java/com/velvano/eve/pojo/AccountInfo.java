/*
 * Holds one account's public profile as plain fields with read-only getters. Verification is
 * derived, not stored: isVerified and getVerifiedName read accountExt.schoolName. The static forms
 * take an AccountExt directly, so callers holding only that object get the same rule.
 */
package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * The public profile of an account. An account is verified (a school teacher or
 * consultant) when its accountExt names the school or organisation it speaks for.
 */
public class AccountInfo implements Serializable {
    Integer accountId;
    String nickname;
    String portraitUrl;
    String province;
    String subjectType;
    String role;
    Gender gender;
    /**
     * level, exp and nextLevelExp are boxed, so they stay null when absent, and unboxing them
     * without a check throws.
     */
    Integer level;
    Integer exp;
    Integer nextLevelExp;
    String csNickname;
    Status status;
    EasemobAccount easemob;
    AccountExt accountExt;
    String lastClockContent;
    Integer continuousClockTimes;
    Integer clockCount;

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

    public String getRole() {
        return role;
    }

    public Gender getGender() {
        return gender;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getExp() {
        return exp;
    }

    public Integer getNextLevelExp() {
        return nextLevelExp;
    }

    public String getCsNickname() {
        return csNickname;
    }

    public Status getStatus() {
        return status;
    }

    public EasemobAccount getEasemob() {
        return easemob;
    }

    public String getLastClockContent() {
        return lastClockContent;
    }

    public Integer getContinuousClockTimes() {
        return continuousClockTimes;
    }

    public Integer getClockCount() {
        return clockCount;
    }

    /**
     * True only when accountExt is present and its schoolName is non-null with at least one
     * character; a zero-length name counts as unverified.
     */
    public boolean isVerified() {
        return isVerified(accountExt);
    }

    public String getVerifiedName() {
        return getVerifiedName(accountExt);
    }

    /**
     * Null when accountExt is absent, and otherwise returned as stored; the hash id plays no part
     * in isVerified.
     */
    public String getVerifiedSchoolHashId() {
        return accountExt == null ? null : accountExt.schoolHashId;
    }

    public static boolean isVerified(AccountExt accountExt) {
        String name = getVerifiedName(accountExt);
        return name != null && name.length() > 0;
    }

    /**
     * Null-safe: a null accountExt gives null instead of throwing.
     */
    public static String getVerifiedName(AccountExt accountExt) {
        return accountExt == null ? null : accountExt.schoolName;
    }

    /**
     * Online state of a customer-service account.
     */
    public static class Status implements Serializable {
        /**
         * Primitive, so it reads false when never set.
         */
        boolean online;

        public boolean isOnline() {
            return online;
        }
    }

    /**
     * What a verified account speaks for: the school (hash id may be empty for a consultant) and
     * its name.
     */
    public static class AccountExt implements Serializable {
        String schoolHashId;
        String schoolName;
    }
}
