package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

/**
 * A page of one school's Weibo posts.
 */
public class ReadWeiboReq {
	/**
	 * paging is kept by reference, so editing that Pager afterwards also changes this request.
	 */
	String schoolHashId;
	Pager paging;

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}
}
