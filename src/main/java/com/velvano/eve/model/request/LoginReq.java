/*
 * Generic request model pairing login data of any type T with a login type string. The three
 * constants offer type values, but the setter accepts any string.
 */
package com.velvano.eve.model.request;

public class LoginReq<T> {
    public static final String TYPE_EVE = "eve";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_BAIDU = "baidu";
    T loginData;
    String loginType;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public T getLoginData() {
        return loginData;
    }

    public void setLoginData(T loginData) {
        this.loginData = loginData;
    }
}
