/*
 * Requests a school's admission plans from the school service and offers a comparator that sorts
 * enrollment sets by year, newest first. The comparator is an inner class, so it has to be created
 * from an instance of this view model. Sets whose year is null, empty or not all digits sort after
 * the valid ones.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.text.TextUtils;

import com.velvano.eve.pojo.EnrollmentSet;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.AdmissionPlanReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.Comparator;
import java.util.List;

import unnamed.ReadEnrollmentsResponseListener;

public class SchoolEnrollmentViewModel {
    Context context;
    School school;
    SchoolService schoolService;

    public SchoolEnrollmentViewModel(Context context, School school) {
        this.context = context;
        this.school = school;
        this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public void readEnrollments(ReadEnrollmentsListener readEnrollmentsListener) {
        AdmissionPlanReq req = new AdmissionPlanReq();
        req.setSchoolHashId(school.getSchoolHashId());
        schoolService.readAdmissionPlan(ServiceManager.obtainRequest(req), null, new ReadEnrollmentsResponseListener(this, context, readEnrollmentsListener));
    }

    /**
     * A raw Comparator: compare casts both arguments to EnrollmentSet, so any other element type
     * throws ClassCastException.
     */
    public class EnrollmentSetComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareYear((EnrollmentSet) lhs, (EnrollmentSet) rhs);
        }

        /**
         * A null set counts as invalid. When the first set is invalid the result is 1 before the
         * second is looked at, so two invalid sets give 1 in both orders; for example, a year of
         * 20x against an empty year returns 1 either way.
         */
        public int compareYear(EnrollmentSet enrollmentSet, EnrollmentSet enrollmentSet2) {
            int result = 0;
            if (enrollmentSet == null || TextUtils.isEmpty(enrollmentSet.getYear()) || !TextUtils.isDigitsOnly(enrollmentSet.getYear())) {
                result = 1;
            } else if (enrollmentSet2 == null || TextUtils.isEmpty(enrollmentSet2.getYear()) || !TextUtils.isDigitsOnly(enrollmentSet2.getYear())) {
                result = -1;
            } else {
                Integer year1 = Integer.valueOf(enrollmentSet.getYear());
                Integer year2 = Integer.valueOf(enrollmentSet2.getYear());
                // Descending order, for example 2019 against 2021 gives 2. Integer.valueOf can
                // still throw on a too-long digit string.
                result = year2 - year1;
            }

            return result;
        }
    }

    public static interface ReadEnrollmentsListener {
        void success(List<EnrollmentSet> enrollmentSets);

        void error(String message);
    }
}
