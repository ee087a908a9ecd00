package com.velvano.eve.pojo.request;

/**
 * A new password for a mobile number, proved by its SMS code.
 */
public class UpdatePasswordReq {
	String mobile;
	String password;
	/**
	 * verifyCode proves the mobile number and uses the same name as in RegisterReq.
	 */
	String verifyCode;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
