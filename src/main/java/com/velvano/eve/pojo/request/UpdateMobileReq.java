package com.velvano.eve.pojo.request;

/**
 * A new mobile number with its SMS code.
 */
public class UpdateMobileReq {
	String mobile;
	/**
	 * code is the SMS code, which other requests call verifyCode.
	 */
	String code;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
