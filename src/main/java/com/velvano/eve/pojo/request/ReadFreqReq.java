package com.velvano.eve.pojo.request;

/**
 * Frequent questions of one school, or general ones when the school is null.
 */
public class ReadFreqReq {
	/**
	 * Null is a valid value here, and the setter stores it unchanged.
	 */
	String schoolHashId;

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
