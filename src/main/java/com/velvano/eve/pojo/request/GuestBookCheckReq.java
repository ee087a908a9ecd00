/*
 * Request body carrying the school hash id for a guest book check.
 */
package com.velvano.eve.pojo.request;

public class GuestBookCheckReq {

	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
	
}
