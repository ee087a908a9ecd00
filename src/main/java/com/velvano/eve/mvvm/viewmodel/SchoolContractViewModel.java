/*
 * Fetches a school's admission terms from the school service by the school's hash id and delivers
 * them to SchoolContractListener through SchoolContractCallback. The service is looked up once
 * under "school_service" when the view model is created.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.School;
import com.velvano.eve.model.SchoolContract;
import com.velvano.eve.model.request.ReadAdmissionReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import unnamed.SchoolContractCallback;

public class SchoolContractViewModel {

    SchoolService schoolService;
    Context context;

    public SchoolContractViewModel(Context context) {
        this.context = context;
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public void getSchoolContract(School school, final SchoolContractListener schoolContractListener) {
        ReadAdmissionReq readAdmissionReq = new ReadAdmissionReq();
        // school must be non-null; it is dereferenced before the request is sent.
        readAdmissionReq.setSchoolHashId(school.getSchoolHashId());
        schoolService.readAdmission(ServiceManager.obtainRequest(readAdmissionReq), null, new SchoolContractCallback(this, context, schoolContractListener));
    }

    public interface SchoolContractListener {
        void getSchoolContract(SchoolContract schoolContract);
        void error(String error);
    }
}
