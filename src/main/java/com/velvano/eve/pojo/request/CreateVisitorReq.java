/*
 * Request body carrying the school hash id for creating a visitor.
 */
package com.velvano.eve.pojo.request;

public class CreateVisitorReq {

	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
