/*
 * Loads the majors of the school given at construction and supplies a comparator for ordering
 * them. readWeibos sends a request keyed by that school's hash id to the school service and passes
 * ReadSchoolMajorCallback this view model, the context and the caller's listener. The listener
 * interface declares a success outcome carrying the majors and an error outcome carrying a
 * message.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.School;
import com.velvano.eve.model.SchoolMajor;
import com.velvano.eve.model.request.ReadSchoolMajorReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.Comparator;
import java.util.List;

import unnamed.ReadSchoolMajorCallback;

public class SchoolMajorViewModel {

	Context context;
	School school;

	SchoolService schoolService;

	public SchoolMajorViewModel(Context context, School school) {
		this.context = context;
		this.school = school;

		// The object registered under "school_service" is cast, so it must be a SchoolService or
		// this throws ClassCastException.
		schoolService = (SchoolService) ServiceManager.getInstance(context)
				.getService("school_service");
	}

	public interface ReadSchoolMajorListener {
		public void success(List<SchoolMajor> schoolMajors);

		public void error(String errorMsg);
	}

	public void readWeibos(final ReadSchoolMajorListener readSchoolMajorListener) {
		ReadSchoolMajorReq req = new ReadSchoolMajorReq();
		req.setSchoolHashId(school.getSchoolHashId());

		schoolService.readSchoolMajor(ServiceManager.obtainRequest(req), null,
				new ReadSchoolMajorCallback(this, this.context, readSchoolMajorListener));
	}
	
	/**
	 * It is an inner, non-static class, so an instance is created through a view model, for
	 * example viewModel.new SchoolMajorComparator().
	 */
	public class SchoolMajorComparator implements Comparator<SchoolMajor>  {

		@Override
		public int compare(SchoolMajor lhs, SchoolMajor rhs) {
			return compareByKey(lhs, rhs);
		}

		// Key majors are ordered before the others.
		public int compareByKey(SchoolMajor lhs, SchoolMajor rhs) {
			boolean l = lhs.isKey();
			boolean r = rhs.isKey();

			// Example: a key major against a plain one gives -1 and the reverse gives 1. Two key
			// or two plain majors give 0, so a stable sort such as Collections.sort keeps their
			// incoming order.
			return l == r ? 0 : (l ? -1 : 1);
		}
	}
}
