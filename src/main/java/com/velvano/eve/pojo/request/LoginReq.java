/*
 * Generic login request: a login type string plus a payload whose type T is chosen by the caller.
 */
package com.velvano.eve.pojo.request;

public class LoginReq<T> {
	
	/**
	 * String values for loginType. The setter takes any string, not only these three.
	 */
	public static final String TYPE_EVE = "eve";
	public static final String TYPE_QQ = "qq";
	public static final String TYPE_BAIDU = "baidu";

	String loginType;
	T loginData;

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
