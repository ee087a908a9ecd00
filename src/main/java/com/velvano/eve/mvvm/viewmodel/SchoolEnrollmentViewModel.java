/*
 * Loads a school's admission plan sets from the school service and provides a comparator that
 * orders them by year. readEnrollments dereferences the school passed to the constructor, so that
 * school must be non-null. Results reach the listener through ReadEnrollmentsCallback.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.velvano.eve.model.EnrollmentSet;
import com.velvano.eve.model.School;
import com.velvano.eve.model.request.AdmissionPlanReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.Comparator;
import java.util.List;

import unnamed.ReadEnrollmentsCallback;

public class SchoolEnrollmentViewModel {
    Context context;
    SchoolService schoolService;
    School school;

    public SchoolEnrollmentViewModel(Context context, School school) {
        this.context = context;
        this.school = school;
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public void readEnrollments(final ReadEnrollmentsListener readEnrollmentsListener) {
        AdmissionPlanReq admissionPlanReq = new AdmissionPlanReq();
        admissionPlanReq.setSchoolHashId(school.getSchoolHashId());
        schoolService.readAdmissionPlan(ServiceManager.obtainRequest(admissionPlanReq), null, new ReadEnrollmentsCallback(this, context, readEnrollmentsListener));
    }

    public interface ReadEnrollmentsListener {
        void error(String msg);
        void success(List<EnrollmentSet> enrollmentSets);
    }

    /**
     * A non-static inner class, so each instance needs an enclosing view model. It puts the newest
     * year first and places sets whose year is missing, empty or not all digits after valid ones.
     */
    public class EnrollmentSetComparator implements Comparator {

        @Override
        public int compare(Object o, Object o1) {
            return compareYear((EnrollmentSet) o, (EnrollmentSet) o1);
        }

        /**
         * Valid years "5" and "7" give 7 - 5 = 2, so "7" sorts first. If obj1's year is invalid
         * the result is 1 whatever obj2 holds; if only obj2's year is invalid the result is -1.
         */
        public int compareYear(EnrollmentSet obj1, EnrollmentSet obj2) {
            int returnVal = -1;
            if (obj1 != null && !TextUtils.isEmpty(obj1.getYear()) && TextUtils.isDigitsOnly(obj1.getYear())) {
                if (obj2 != null && !TextUtils.isEmpty(obj2.getYear()) && TextUtils.isDigitsOnly(obj2.getYear())) {
                    // Integer.valueOf throws NumberFormatException for a digit string too large
                    // for an int.
                    Integer year1 = Integer.valueOf(obj1.getYear());
                    Integer year2 = Integer.valueOf(obj2.getYear());
                    returnVal = year2 - year1;
                } else {
                    returnVal = -1;
                }
            } else {
                returnVal = 1;
            }
            return returnVal;
        }
    }
}
