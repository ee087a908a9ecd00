/*
 * Request body asking for an answer to a text query, scoped to one school by its hash id.
 */
package com.velvano.eve.pojo.request;

public class GetAnswerReq {

	String schoolHashId;
	String query;
	
	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getSchoolHashId() {
		return schoolHashId;
	}

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}
}
