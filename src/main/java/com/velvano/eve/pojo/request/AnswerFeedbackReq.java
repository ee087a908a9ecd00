package com.velvano.eve.pojo.request;

/**
 * Thumbs up (act true) or down for one robot answer.
 */
public class AnswerFeedbackReq {
	Integer answerId;
	/**
	 * act is boxed, so if it is left unset it stays null rather than false.
	 */
	Boolean act;

	public void setAnswerId(Integer answerId) {
		this.answerId = answerId;
	}

	public void setAct(Boolean act) {
		this.act = act;
	}
}
