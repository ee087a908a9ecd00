/*
 * Fetches two results for one school, a score segment breakdown and an analysis of a given score,
 * and reports them together. getSchoolScore clears both result fields and sends both requests at
 * once, each with a callback that receives this view model and the listener. deliverResult calls
 * the listener only when analysis and segmentResp are both non-null, whichever was filled first.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.velvano.eve.model.Province;
import com.velvano.eve.model.School;
import com.velvano.eve.model.ScoreAnalysis;
import com.velvano.eve.model.Subject;
import com.velvano.eve.model.request.ScoreAnalysisReq;
import com.velvano.eve.model.request.ScoreSegmentReq;
import com.velvano.eve.model.response.ScoreSegmentResp;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import junit.framework.Assert;

import unnamed.ScoreAnalysisCallback;
import unnamed.ScoreSegmentCallback;

public class SchoolScoreViewModel {

	public interface SchoolScoreListener {

		public void schoolScore(ScoreAnalysis analysis,
				ScoreSegmentResp segmentResp);

		public void error(String errorMsg);
	}

	/**
	 * Both fields are public and null until set; deliverResult reads both.
	 */
	public ScoreSegmentResp segmentResp;
	public ScoreAnalysis analysis;
	Context context;
	SchoolService schoolService;

	public SchoolScoreViewModel(Context context) {
		this.context = context;
		schoolService = (SchoolService) ServiceManager.getInstance(context)
				.getService("school_service");
	}

	public void getSchoolScore(School school, Province province,
			Subject subject, Integer score, String batch,
			final SchoolScoreListener listener) {
		// A null listener fails here at once with junit's AssertionFailedError instead of failing
		// later inside a callback.
		Assert.assertNotNull(listener);

		// Both results are reset so that deliverResult, which reports only when both are non-null,
		// does not pair a new reply with one left from an earlier call.
		segmentResp = null;
		analysis = null;
		ScoreSegmentReq req = new ScoreSegmentReq();
		// Province and subject may be null, and then the id is sent as null. The school may not be
		// null.
		req.setProvinceId(province == null ? null : Integer.valueOf(province.getValue()));
		req.setSubjectTypeId(subject == null ? null : Integer.valueOf(subject.getValue()));
		req.setSchoolHashId(school.getSchoolHashId());
		// An empty batch is sent as null, so "" and null ask for the same thing.
		req.setBatch(TextUtils.isEmpty(batch) ? null : batch);
		schoolService.scoreSegment(ServiceManager.obtainRequest(req), null,
				new ScoreSegmentCallback(this, context, listener));

		ScoreAnalysisReq req1 = new ScoreAnalysisReq();
		req1.setSchoolHashId(school.getSchoolHashId());
		req1.setProvinceId(province == null ? null : Integer.valueOf(province.getValue()));
		req1.setSubjectTypeId(subject == null ? null : Integer.valueOf(subject.getValue()));
		req1.setScore(score);
		// The analysis request repeats the segment request's school, province, subject and batch
		// and adds the score, so both replies describe the same selection.
		req1.setBatch(TextUtils.isEmpty(batch) ? null : batch);
		schoolService.scoreAnalysis(ServiceManager.obtainRequest(req1), null,
				new ScoreAnalysisCallback(this, context, listener));
	}

	// Reports only once both requests have delivered their results.
	public void deliverResult(SchoolScoreListener listener) {
		if (analysis != null && segmentResp != null) {
			listener.schoolScore(analysis, segmentResp);
		}
	}
}
