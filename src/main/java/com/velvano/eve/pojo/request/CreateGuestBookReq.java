package com.velvano.eve.pojo.request;

/**
 * A guestbook question left for one school.
 */
public class CreateGuestBookReq {
	/**
	 * The fields are write-only, because nothing in this class reads them back.
	 */
	String schoolHashId;
	String question;

	public void setSchoolHashId(String schoolHashId) {
		this.schoolHashId = schoolHashId;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
}
