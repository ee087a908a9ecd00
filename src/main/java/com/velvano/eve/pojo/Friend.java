/*
 * Pairs an account with a grouping letter, which is returned upper-cased unless it is "#".
 */
package com.velvano.eve.pojo;

//好友
public class Friend{
    //好友姓名首字母
    String firstLetter;
    //好友
    AccountInfo accountInfo;

    public Friend (String firstLetter, AccountInfo accountInfo) {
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
        // Throws a NullPointerException if firstLetter was never set, for example after the no-arg
        // constructor; "b" reads as "B".
        return !firstLetter.equals("#")?firstLetter.toUpperCase():firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
