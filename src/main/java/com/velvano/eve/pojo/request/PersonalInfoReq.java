/*
 * Request body naming, by Integer account id, whose personal info to read.
 */
package com.velvano.eve.pojo.request;

public class PersonalInfoReq {

	Integer accountId;

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}
}
