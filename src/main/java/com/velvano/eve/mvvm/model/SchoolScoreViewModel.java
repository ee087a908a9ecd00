/*
 * Fetches two views of one school's admission scores at once, the score segments and an analysis
 * of the user's score, and reports them together. getSchoolScore clears the stored results and
 * sends both requests without waiting for either. Each reply goes to its own response listener
 * along with this model. notifyScore passes both results to the caller only once both fields are
 * set.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.text.TextUtils;

import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.ScoreAnalysis;
import com.velvano.eve.pojo.Subject;
import com.velvano.eve.pojo.request.ScoreAnalysisReq;
import com.velvano.eve.pojo.request.ScoreSegmentReq;
import com.velvano.eve.pojo.response.ScoreSegmentResp;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import junit.framework.Assert;

import unnamed.SchoolScoreSegmentResponseListener;
import unnamed.ScoreAnalysisResponseListener;

public class SchoolScoreViewModel {

	public static interface SchoolScoreListener {
		void schoolScore(ScoreAnalysis analysis, ScoreSegmentResp segmentResp);
		
		void error(String errorMsg);
	}
	
	Context context;
	
	SchoolService schoolService;
	
	public SchoolScoreViewModel(Context context) {
		this.context = context;
		this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
	}
	
	/**
	 * Cleared at the start of each getSchoolScore; notifyScore treats null as a reply not yet
	 * stored.
	 */
	public ScoreSegmentResp segmentResp;
	public ScoreAnalysis analysis;
	
	public void getSchoolScore(School school, Province province, Subject subject, Integer score, String batch, 
			final SchoolScoreListener listener) {
		// A null listener fails here with an AssertionFailedError before any request is sent.
		Assert.assertNotNull(listener);
		
		// Cleared before sending so notifyScore cannot pair a new reply with a result from an
		// earlier call.
		segmentResp = null;
		analysis = null;

			ScoreSegmentReq req = new ScoreSegmentReq();
			
			// Province and subject are optional and are sent as null when absent; school is
			// required.
			req.setProvinceId(province == null ? null : province.getValue());
			req.setSubjectTypeId(subject == null ? null : subject.getValue());
			req.setSchoolHashId(school.getSchoolHashId());
			// An empty or null batch is sent as null rather than as an empty string.
			req.setBatch(TextUtils.isEmpty(batch) ? null : batch);
			
			this.schoolService.scoreSegment(ServiceManager.obtainRequest(req), null, 
					new SchoolScoreSegmentResponseListener(this, context, listener));
		
		
		ScoreAnalysisReq req2 = new ScoreAnalysisReq();
		req2.setSchoolHashId(school.getSchoolHashId());
		req2.setProvinceId(province == null ? null : province.getValue());
		req2.setSubjectTypeId(subject == null ? null : subject.getValue());
		// Only the analysis request carries the score; the segment request does not.
		req2.setScore(score);
		req2.setBatch(TextUtils.isEmpty(batch) ? null : batch);

		this.schoolService.scoreAnalysis(ServiceManager.obtainRequest(req2), null,
				new ScoreAnalysisResponseListener(this, context, listener));
		
	}
	
	/**
	 * Does nothing while either result is null, so if it is called after each reply is stored,
	 * only the second call reaches the listener.
	 */
	public void notifyScore(SchoolScoreListener listener) {
		if (analysis != null && segmentResp != null) {
			listener.schoolScore(analysis, segmentResp);
		}
	}
	
}
