package com.velvano.eve.pojo.request;

/**
 * Text typed so far, for search suggestions.
 */
public class PromptReq {
	/**
	 * The text is stored exactly as given, with no trimming here.
	 */
	String queryString;

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}
}
