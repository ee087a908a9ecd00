/*
 * Request body for question hints, with a text query scoped to one school hash id.
 */
package com.velvano.eve.pojo.request;

public class ReadQuestionHintReq {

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
