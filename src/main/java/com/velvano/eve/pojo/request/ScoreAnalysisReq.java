package com.velvano.eve.pojo.request;

/**
 * Analysis of a score against one school's lines for a province, subject and batch.
 */
public class ScoreAnalysisReq {
	String schoolHashId;
	/**
	 * The ids and the score are Integer here, while RecommendReq holds score as a string.
	 */
	Integer provinceId;
	Integer subjectTypeId;
	Integer score;
	String batch;

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public void setSubjectTypeId(Integer subjectTypeId) {
		this.subjectTypeId = subjectTypeId;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}
}
