/*
 * Request body carrying the school hash id for reading admission data.
 */
package com.velvano.eve.pojo.request;

public class ReadAdmissionReq {
	
	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

}
