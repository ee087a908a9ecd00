/*
 * Pairs an account with an index letter.
 */
package com.velvano.eve.model;

public class Friend {
    AccountInfo accountInfo;
    String firstLetter;

    public Friend(String firstLetter, AccountInfo accountInfo) {
        this.firstLetter = firstLetter;
        this.accountInfo = accountInfo;
    }

    public Friend() {
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public String getFirstLetter() {
        // "#" is returned unchanged and any other letter is upper-cased, so "b" gives "B"; a null
        // letter throws NullPointerException.
        return firstLetter.equals("#") ? firstLetter : firstLetter.toUpperCase();
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }


}
