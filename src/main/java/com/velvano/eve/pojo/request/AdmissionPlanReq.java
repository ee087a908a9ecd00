/*
 * Request body carrying the school hash id for an admission plan lookup.
 */
package com.velvano.eve.pojo.request;

public class AdmissionPlanReq {

	/**
	 * hashId
	 */
	String schoolHashId;

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
	
}
