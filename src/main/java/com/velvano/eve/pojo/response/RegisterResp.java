/*
 * Response body holding a single user number string, read and written through its getter and
 * setter.
 */
package com.velvano.eve.pojo.response;

public class RegisterResp {
    String userNumber;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
