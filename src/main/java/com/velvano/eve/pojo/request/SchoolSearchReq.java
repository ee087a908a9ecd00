/*
 * A request body for a school search by free text or by one school's hash id, with a page, the
 * isAdvisory and cs flags, and lists of province, tag and school-type ids. Every field is only
 * written, through setters.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

import java.util.List;

/**
 * School search by text or one school hash id, with filters.
 */
public class SchoolSearchReq {
	String query;
	Pager paging;
	/**
	 * Both flags are Boolean objects, so each can be left null as well as true or false.
	 */
	Boolean isAdvisory;
	Boolean cs;
	List<String> provinceIds;
	List<String> tagIds;
	List<String> schoolTypeIds;
	String schoolHashId;

	public void setQuery(String query) {
		this.query = query;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public void setIsAdvisory(Boolean isAdvisory) {
		this.isAdvisory = isAdvisory;
	}

	public void setCs(Boolean cs) {
		this.cs = cs;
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

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
