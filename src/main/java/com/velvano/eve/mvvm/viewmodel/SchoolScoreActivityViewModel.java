/*
 * Requests a school's score lines for a chosen province and subject type from the school service.
 * The caller's listener is passed, with this view model and the context, to
 * ReadSchoolScoreCallback. The listener declares one outcome carrying the score lines and one
 * carrying an error message.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.Province;
import com.velvano.eve.model.School;
import com.velvano.eve.model.ScoreLine;
import com.velvano.eve.model.Subject;
import com.velvano.eve.model.request.ReadScoreReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.ReadSchoolScoreCallback;

public class SchoolScoreActivityViewModel {

	Context context;
	SchoolService schoolService;

	public SchoolScoreActivityViewModel(Context context) {
		this.context = context;
		schoolService = (SchoolService) ServiceManager.getInstance(context)
				.getService("school_service");
	}

	public interface ReadSchoolScoreListener {
		public void getSchoolScores(List<ScoreLine> scoreLines);

		public void error(String errorMsg);
	}

	public void readSchoolScore(School school, Province province,
			Subject subject,
			final ReadSchoolScoreListener readSchoolScoreListener) {

		ReadScoreReq req = new ReadScoreReq();
		// Province and subject values are sent as strings, whatever type getValue returns. School,
		// province and subject are dereferenced without a check, so none of them may be null.
		req.setProvinceId(String.valueOf(province.getValue()));
		req.setSubjectTypeId(String.valueOf(subject.getValue()));
		req.setSchoolHashId(school.getSchoolHashId());
		schoolService.readScore(ServiceManager.obtainRequest(req), null,
				new ReadSchoolScoreCallback(this, this.context, readSchoolScoreListener));

	}

}
