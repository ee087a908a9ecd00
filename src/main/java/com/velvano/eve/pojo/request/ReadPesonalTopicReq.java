/*
 * Request body for reading one account's topics by Integer account id, with paging.
 */
package com.velvano.eve.pojo.request;

import com.velvano.eve.pojo.Pager;

public class ReadPesonalTopicReq {

	/**
	 * Both fields are null until their setters are called.
	 */
	Integer accountId;
	Pager	paging;

	public Pager getPaging() {
		return paging;
	}

	public void setPaging(Pager paging) {
		this.paging = paging;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

}
