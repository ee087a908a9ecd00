/*
 * Response model holding one user number string, exposed through a plain getter and setter.
 */
package com.velvano.eve.model.response;

public class RegisterResp {
    String userNumber;

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
