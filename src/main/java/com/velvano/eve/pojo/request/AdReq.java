package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.AdType;

/**
 * Request for the advertisement of one page type, for the user's province and subject.
 */
public class AdReq {
	String provinceId;
	String subjectTypeId;
	/**
	 * The fields have setters only, so the object is filled and sent, never read back here.
	 */
	AdType type;

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setSubjectTypeId(String subjectTypeId) {
		this.subjectTypeId = subjectTypeId;
	}

	public void setType(AdType type) {
		this.type = type;
	}
}
