/*
 * Request body for searching majors, combining three inputs: a degree type id, a text query and
 * paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class MajorSearchReq {

	/**
	 * All three fields are private and null until set, and each can be set independently of the
	 * others.
	 */
	private String	degreeTypeId;
	private Pager	paging;
	private String query;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public String getDegreeTypeId() {
		return degreeTypeId;
	}

	public void setDegreeTypeId(String degreeTypeId) {
		this.degreeTypeId = degreeTypeId;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

}
