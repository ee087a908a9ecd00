/*
 * Six POST calls: the hol module's question, personality, job-class and major-type reads, plus
 * course and test-result reads. Each method sends params.getParams() to getBaseURL() plus one path
 * constant and returns the int from jsonPostRequest, with a response type chosen per call. The
 * methods keep no state beyond the inherited manager, so their order of use is up to callers.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.TestResult;
import com.velvano.eve.pojo.request.HolTestJobReq;
import com.velvano.eve.pojo.request.HolTestReadQuestionReq;
import com.velvano.eve.pojo.request.HolTestResultReq;
import com.velvano.eve.pojo.request.ReadCourseReq;
import com.velvano.eve.pojo.request.ReadMajorTypesReq;
import com.velvano.eve.pojo.request.TestResultReq;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

import unnamed.CourseListType;
import unnamed.HolTestListType;
import unnamed.HolTestResultType;
import unnamed.JobListType;
import unnamed.MajorTypeListType;
import unnamed.TestResultListType;

public class HolTestService extends BaseService {

	public HolTestService(Context context) {
		super(context);
	}

	/**
	 * The listener is typed only with raw Response, so the generic signature gives no element
	 * type; the response type passed is HolTestListType.
	 */
	public int getHolTest(Request<HolTestReadQuestionReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_HOL_TEST, params.getParams(),
				new HolTestListType(this).getType(), tag, listener);
	}

	public int getReadPersonality(Request<HolTestResultReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_HOL_READ_PERSONALITY, params.getParams(),
				new HolTestResultType(this).getType(), tag, listener);
	}

	/**
	 * Path is API_HOL_READ_JOBS, which maps to "/hol/readJobClass"; the response type is
	 * JobListType.
	 */
	public int getHolTestJobs(Request<HolTestJobReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_HOL_READ_JOBS, params.getParams(),new JobListType(this).getType(), tag, listener);
	}

	public int readMajorTypes(Request<ReadMajorTypesReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response> listener ) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_HOL_READ_MAJOR_TYPES, params.getParams(), new MajorTypeListType(this).getType(), tag, listener);
	}

	/**
	 * Posts to the course path rather than a hol path, and unlike the four methods above its
	 * listener is typed Response<List<Course>>, so callers get the list type in the signature.
	 */
	public int readCourse(Request<ReadCourseReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response<List<Course>>> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_COURSE, params.getParams(), new CourseListType(this).getType(), tag, listener);
	}

	/**
	 * Same pattern as readCourse, with the listener typed Response<List<TestResult>> and
	 * TestResultListType as the response type.
	 */
	public int readTestResult(Request<TestResultReq> params, Map<String, Object> tag, HttpRequestManager.OnResponseListener<Response<List<TestResult>>> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_TEST_RESULT, params.getParams(), new TestResultListType(this).getType(), tag, listener);
	}
}
