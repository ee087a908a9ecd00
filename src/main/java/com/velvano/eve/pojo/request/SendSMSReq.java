package com.velvano.eve.pojo.request;

/**
 * The mobile number an SMS code is sent to.
 */
public class SendSMSReq {
	/**
	 * This is the only field, and nothing here checks the number's format.
	 */
	String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
