/*
 * A request body for school recommendations, filled only through setters. It holds the user's
 * province and subject, a score or a rank, a sort order, a page, an advisory flag, and four id
 * lists that narrow the results.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.RecommendOrderBy;

import java.util.List;

/**
 * School recommendation by score or rank, with filters and sort order.
 */
public class RecommendReq {
	String provinceId;
	String subjectTypeId;
	/**
	 * Score and rank are Strings here while UserInfo keeps them as Integers, so copying from the
	 * profile needs a conversion.
	 */
	String score;
	String rank;
	RecommendOrderBy sortType;
	Pager paging;
	/**
	 * A Boolean rather than a boolean, so it stays null instead of false when never set; the same
	 * holds for the four lists.
	 */
	Boolean isAdvisory;
	List<String> provinceIds;
	List<String> tagIds;
	List<String> schoolTypeIds;
	List<String> refTypeIds;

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

	public void setSortType(RecommendOrderBy sortType) {
		this.sortType = sortType;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public void setIsAdvisory(Boolean isAdvisory) {
		this.isAdvisory = isAdvisory;
	}

	public void setProvinceIds(List<String> provinceIds) {
		this.provinceIds = provinceIds;
	}

	public void setTagIds(List<String> tagIds) {
		this.tagIds = tagIds;
	}

	public void setSchoolTypeIds(List<String> schoolTypeIds) {
		this.schoolTypeIds = schoolTypeIds;
	}

	public void setRefTypeIds(List<String> refTypeIds) {
		this.refTypeIds = refTypeIds;
	}
}
