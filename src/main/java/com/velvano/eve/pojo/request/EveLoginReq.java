package com.velvano.eve.pojo.request;

/**
 * Login data of an app account: mobile number and password.
 */
public class EveLoginReq {
	String mobile;
	/**
	 * The fields are write-only, because there are no getters for mobile or password.
	 */
	String password;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
