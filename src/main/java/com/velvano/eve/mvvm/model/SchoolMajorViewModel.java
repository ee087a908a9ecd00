/*
 * Loads the majors of one school through the school service and offers an ordering that puts key
 * majors first. The school is fixed at construction, and each readWeibos call builds a request
 * from its hash id. The reply goes to a response listener that also gets this model, the context
 * and the caller's listener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolMajor;
import com.velvano.eve.pojo.request.ReadSchoolMajorReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.Comparator;
import java.util.List;

import unnamed.ReadSchoolMajorResponseListener;

public class SchoolMajorViewModel {
	
	School school;
	Context context;
	
	SchoolService schoolService;
	
	public SchoolMajorViewModel(Context context, School school) {
		this.context = context;
		
		this.school = school;
		
		this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
	}

	public static interface ReadSchoolMajorListener {
		void success(List<SchoolMajor> results);
		
		void error(String errorMsg);
	}
	
	/**
	 * Results and errors come back through the response listener, not as a return value.
	 */
	public void readWeibos(final ReadSchoolMajorListener listener) {
		ReadSchoolMajorReq request = new ReadSchoolMajorReq();
		request.setSchoolHashId(school.getSchoolHashId());
		
		this.schoolService.readSchoolMajor(ServiceManager.obtainRequest(request), null, 
				new ReadSchoolMajorResponseListener(this, context, listener)
				);
	}
	
	/**
	 * Meant for lists of SchoolMajor; any other element type fails with ClassCastException in
	 * compare. A stable sort such as Collections.sort keeps the incoming order within the key
	 * group and within the non-key group.
	 */
	public class KeyFirstComparator implements Comparator {
		
		@Override
		public int compare(Object lhs, Object rhs) {
			return compareByKey((SchoolMajor) lhs, (SchoolMajor) rhs);
		}
		
		public int compareByKey(SchoolMajor major1, SchoolMajor major2) {
			boolean isKey1 = major1.isKey();
			boolean isKey2 = major2.isKey();
			
			// Key majors sort before the others; equal keys compare as equal
			return isKey1 == isKey2 ? 0 : (isKey1 ? -1 : 1);
		}
	}
}
