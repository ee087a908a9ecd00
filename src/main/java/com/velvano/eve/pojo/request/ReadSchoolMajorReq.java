/*
 * Request body carrying the school hash id for reading its majors.
 */
package com.velvano.eve.pojo.request;

public class ReadSchoolMajorReq {

	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
