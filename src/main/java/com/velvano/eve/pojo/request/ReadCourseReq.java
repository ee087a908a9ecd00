/*
 * Request body for reading courses, with a my-course flag and paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadCourseReq {

	/**
	 * Primitive boolean, so it is false until set, and paging is null until set.
	 */
	boolean	readMyCourse;
	Pager	paging;

	public boolean isReadMyCourse() {
		return readMyCourse;
	}

	public void setReadMyCourse(boolean readMyCourse) {
		this.readMyCourse = readMyCourse;
	}

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
