/*
 * Request body naming, by platform hash id, the CS to close.
 */
package com.velvano.eve.pojo.request;

public class CloseCSReq {

	String platformHashId;

	public String getPlatformHashId() {
		return platformHashId;
	}

	public void setPlatformHashId(String platformHashId) {
		this.platformHashId = platformHashId;
	}
	
}
