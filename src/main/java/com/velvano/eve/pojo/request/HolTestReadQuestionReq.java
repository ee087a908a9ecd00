/*
 * Request body for reading HolTest questions, with one simplified/full flag.
 */
package com.velvano.eve.pojo.request;

public class HolTestReadQuestionReq {

	/**
	 * Boxed Boolean that defaults to false; the setter can also set it to null.
	 */
	Boolean	isSimplified	= false;

	public Boolean getIsSimplified() {
		return isSimplified;
	}

	public void setIsSimplified(Boolean isSimplified) {
		this.isSimplified = isSimplified;
	}

}
