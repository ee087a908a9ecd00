package com.velvano.eve.pojo.request;

/**
 * Yearly score lines of one school for a province and subject.
 */
public class ReadScoreReq {
	/**
	 * The province and subject ids are strings here, while ScoreSegmentReq and ScoreAnalysisReq
	 * use Integer.
	 */
	String provinceId;
	String subjectTypeId;
	String schoolHashId;

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setSubjectTypeId(String subjectTypeId) {
		this.subjectTypeId = subjectTypeId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
