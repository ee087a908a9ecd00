/*
 * Wraps the sign-in and clock-in endpoints, each as a single jsonPostRequest call. Each call joins
 * getBaseURL with an API constant and supplies a response type token, the caller's userData and a
 * raw OnResponseListener. Methods that take a Request send its parameters; the others send an
 * empty map.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager.OnResponseListener;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.ClockHistoryReq;
import com.velvano.eve.pojo.request.ClockReq;
import com.velvano.eve.pojo.request.SignRankReq;

import java.util.HashMap;
import java.util.Map;

import unnamed.SignRawResponseToken;
import unnamed.SignIntegerResponseToken;
import unnamed.SignRankListResponseToken;
import unnamed.SignCheckResponseToken;
import unnamed.ClockStatusResponseToken;
import unnamed.SignRawResponseTokenTwo;
import unnamed.ClockRankResponseToken;
import unnamed.ClockInfoListResponseToken;

/**
 * Holds no state. Every listener parameter is raw, so no Response type is checked by the compiler
 * on the way back to callers.
 */
public class SignService extends BaseService {
	public SignService(Context context) {
		super(context);
	}

	/**
	 * 用户签到
	 * 
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int sign(Map<String, Object> userData,
			OnResponseListener listener) {
		// Sends an empty HashMap instead of Request parameters, so none of the version, channel,
		// session or device fields that obtainRequest would set go into the body. countDownDay and
		// signCheck do the same.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SIGN, new HashMap<String, String>(), new SignRawResponseToken(this).getType(),
				userData, listener);
	}

	/**
	 * 倒计时天数
	 * 
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int countDownDay(Map<String, Object> userData,
			OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_COUNT_DOWN_DAY, new HashMap<String, String>(), new SignIntegerResponseToken(this).getType(),
				userData, listener);
	}

	/**
	 * 签到排行
	 * 
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int signRank(Request<SignRankReq> req, Map<String, Object> userData,
			OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SIGN_RANK, req.getParams(), new SignRankListResponseToken(this).getType(),
				userData, listener);
	}

	/**
	 * 验证签到
	 * 
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int signCheck(Map<String, Object> userData,
			OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SIGN_CHECK, new HashMap<String, String>(), new SignCheckResponseToken(this).getType(),
				userData, listener);
	}

	/**
	 * 获取打卡状态
	 * 
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int clockStatus(Request<Object> req, Map<String, Object> userData,
			OnResponseListener listener) {
		// Typed as Request<Object>, so any payload is accepted, including the null one that
		// obtainRequest(null) produces.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CLOCK_STATUS, req.getParams(), new ClockStatusResponseToken(this).getType(),
				userData, listener);
	}

	/**
	 * 用户打卡
	 * 
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int clock(Request<ClockReq> req, Map<String, Object> userData,
			OnResponseListener listener) {
		// Sign and clock decode their replies with separate raw-response tokens,
		// SignRawResponseToken and SignRawResponseTokenTwo.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CLOCK, req.getParams(), new SignRawResponseTokenTwo(this).getType(),
				userData, listener);
	}

	/**
	 * 打卡排行榜
	 * 
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int clockRank(
			Request req,
			Map<String, Object> userData, OnResponseListener listener) {
		// Takes a raw Request, so the compiler checks no payload type here and the caller decides
		// what data is sent.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CLOCK_RANK, req.getParams(), new ClockRankResponseToken(this).getType(),
				userData, listener);
	}

	/**
	 * 打卡记录
	 * 
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int clockHistory(Request<ClockHistoryReq> req,
			Map<String, Object> userData, OnResponseListener listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CLOCK_HISTORY, req.getParams(), new ClockInfoListResponseToken(this).getType(),
				userData, listener);
	}

}
