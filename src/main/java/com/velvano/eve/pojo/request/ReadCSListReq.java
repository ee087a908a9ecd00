/*
 * Request body carrying the school hash id for reading its CS list.
 */
package com.velvano.eve.pojo.request;

public class ReadCSListReq {

	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
