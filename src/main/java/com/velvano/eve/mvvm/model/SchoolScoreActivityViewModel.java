/*
 * Requests the score lines of one school for a given province and subject type through the school
 * service. The province and subject values are sent as strings together with the school's hash id.
 * The reply goes to a response listener holding this model, the context and the caller's listener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.ScoreLine;
import com.velvano.eve.pojo.Subject;
import com.velvano.eve.pojo.request.ReadScoreReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.ReadSchoolScoreResponseListener;

public class SchoolScoreActivityViewModel {
	
	Context context;
	
	SchoolService schoolService;
	
	public SchoolScoreActivityViewModel(Context context) {
		this.context = context;
		
		this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
	}
	
	public static interface ReadSchoolScoreListener {
		public void getSchoolScores(List<ScoreLine> scoreLines);
		
		public void error(String errorMsg);
	}
	
	/**
	 * All three of school, province and subject are dereferenced, so none may be null; there is no
	 * null handling here for province or subject.
	 */
	public void readSchoolScore(School school, Province province, Subject subject, final ReadSchoolScoreListener listener) {
		ReadScoreReq req = new ReadScoreReq();
		req.setProvinceId(String.valueOf(province.getValue()));
		req.setSubjectTypeId(String.valueOf(subject.getValue()));
		req.setSchoolHashId(school.getSchoolHashId());
		
		this.schoolService.readScore(ServiceManager.obtainRequest(req), null,
				new ReadSchoolScoreResponseListener(this, context, listener));
	}
}
