/*
 * Request body carrying the hash id of the school to follow.
 */
package com.velvano.eve.pojo.request;

public class FollowReq {

	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
