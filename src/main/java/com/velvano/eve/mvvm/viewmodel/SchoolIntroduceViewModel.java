/*
 * Fetches a school's profile from the school service by the school's hash id and delivers it to
 * SchoolIntroduceListener through SchoolIntroduceCallback. The service is looked up once under
 * "school_service" in the constructor.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.School;
import com.velvano.eve.model.SchoolProfile;
import com.velvano.eve.model.request.ReadProfileReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import unnamed.SchoolIntroduceCallback;

public class SchoolIntroduceViewModel {

    Context context;
    SchoolService schoolService;

    public SchoolIntroduceViewModel(Context context) {
        this.context = context;
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public void getSchoolIntroduce(School school, final SchoolIntroduceListener schoolIntroduceListener) {
        ReadProfileReq admissionReq = new ReadProfileReq();
        // school must be non-null; its hash id is the only field set on the request.
        admissionReq.setSchoolHashId(school.getSchoolHashId());
        schoolService.readProfile(ServiceManager.obtainRequest(admissionReq), null, new SchoolIntroduceCallback(this, context, schoolIntroduceListener));
    }

    public interface SchoolIntroduceListener {
        void getSchoolIntroduce(SchoolProfile schoolProfile);

        void error(String errorMessage);
    }

}
