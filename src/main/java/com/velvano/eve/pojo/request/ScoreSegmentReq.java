package com.velvano.eve.pojo.request;

/**
 * Score segments of one school for a province, subject and batch.
 */
public class ScoreSegmentReq {
	/**
	 * The ids are Integer, matching ScoreAnalysisReq but not ReadScoreReq, which uses strings.
	 */
	Integer provinceId;
	Integer subjectTypeId;
	String schoolHashId;
	String batch;

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public void setSubjectTypeId(Integer subjectTypeId) {
		this.subjectTypeId = subjectTypeId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}
}
