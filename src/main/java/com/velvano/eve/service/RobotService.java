/*
 * Chat-robot and customer-service calls: answers, hints, frequent questions, feedback, greetings,
 * and opening or closing a customer-service session. Each method posts getParams() to the v20 base
 * URL plus one path and returns the manager's int. The service holds no session state, so any
 * access-before-close order is up to callers.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.AnswerFeedbackReq;
import com.velvano.eve.pojo.request.AskReq;
import com.velvano.eve.pojo.request.CloseCSReq;
import com.velvano.eve.pojo.request.GetAnswerReq;
import com.velvano.eve.pojo.request.ReadFreqReq;
import com.velvano.eve.pojo.request.ReadQuestionHintReq;
import com.velvano.eve.pojo.request.SchoolReq;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

import unnamed.AnswerType;
import unnamed.FreqQuestionListType;
import unnamed.QuestionType;
import unnamed.RobotResponseType;
import unnamed.RobotStringListType;
import unnamed.RobotStringType;

public class RobotService extends BaseService {

	public RobotService(Context context) {
		super(context);
	}

	/**
	 * Shares APT_GET_ANSWER with getAnswer but sends AskReq and uses QuestionType, so the same
	 * path is read with two different response types.
	 */
	@Deprecated
	public int ask(Request<AskReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + APT_GET_ANSWER, params.getParams(),
				new QuestionType(this).getType(), tag, listener);
	}

	/**
	 * accessCS also takes AskReq; both it and closeCS pass Response.class, a plain class rather
	 * than a generic type, so no typed payload is described.
	 */
	public int accessCS(Request<AskReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CS_ACCESS, params.getParams(),
				Response.class, tag, listener);
	}

	public int closeCS(Request<CloseCSReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CS_CLOSE, params.getParams(),
				Response.class, tag, listener);
	}

	public int readQuestionHints(Request<ReadQuestionHintReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_QUESTION_HINT, request.getParams(),
				new RobotStringListType(this).getType(), tag, listener);
	}

	/**
	 * Uses FreqQuestionListType; readQuestionHints uses RobotStringListType on its own hint path.
	 */
	public int readFreq(Request<ReadFreqReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_FREQ, request.getParams(),
				new FreqQuestionListType(this).getType(), tag, listener);
	}

	public int getAnswer(Request<GetAnswerReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + APT_GET_ANSWER, request.getParams(),
				new AnswerType(this).getType(), tag, listener);
	}

	public int answerFeedback(Request<AnswerFeedbackReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_ANSWER_FEEDBACK, request.getParams(),
				new RobotResponseType(this).getType(), tag, listener);
	}

	/**
	 * The only method here whose listener is typed, as Response, with RobotStringType as the
	 * response type.
	 */
	public int getGreeting(Request<SchoolReq> request, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_GET_GREETING, request.getParams(),
				new RobotStringType(this).getType(), tag, listener);
	}
}
