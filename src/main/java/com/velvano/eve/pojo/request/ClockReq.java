/*
 * Request body carrying the text content of a clock entry.
 */
package com.velvano.eve.pojo.request;

public class ClockReq {

	String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
