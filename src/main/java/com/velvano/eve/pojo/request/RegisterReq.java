package com.velvano.eve.pojo.request;

/**
 * A new account: nickname, password, mobile number and the SMS code.
 */
public class RegisterReq {
	String nickname;
	String password;
	String mobile;
	/**
	 * verifyCode is the SMS code; like the other fields it is write-only.
	 */
	String verifyCode;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
