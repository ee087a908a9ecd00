package com.velvano.eve.pojo.request;

/**
 * Feedback on a recommendation: the user's score or rank, an optional major, stars and a text.
 */
public class EvaluationReq {
	String provinceId;
	String subjectTypeId;
	/**
	 * score, rank and starLevel are strings, not numbers, and nothing here checks that they parse.
	 */
	String score;
	String rank;
	/**
	 * majorCode is optional and stays null when no major is given.
	 */
	String majorCode;
	String starLevel;
	String content;

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setSubjectTypeId(String subjectTypeId) {
		this.subjectTypeId = subjectTypeId;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
