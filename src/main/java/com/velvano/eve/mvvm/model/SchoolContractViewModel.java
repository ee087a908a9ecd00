/*
 * Fetches a school's admission document from the school service by the school's hash id. The
 * caller's SchoolContractListener is passed to the response listener that handles the reply.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolContract;
import com.velvano.eve.pojo.request.ReadAdmissionReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import unnamed.SchoolContractResponseListener;

public class SchoolContractViewModel {
    SchoolService schoolService;
    Context context;

    public SchoolContractViewModel(Context context) {
        this.context = context;
        this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    /**
     * school must not be null, and its hash id is the only value sent.
     */
    public void getSchoolContract(School school, SchoolContractListener listener) {
        ReadAdmissionReq req = new ReadAdmissionReq();
        req.setSchoolHashId(school.getSchoolHashId());
        schoolService.readAdmission(ServiceManager.obtainRequest(req), null, new SchoolContractResponseListener(this, context, listener));
    }

    public static interface SchoolContractListener {
        void getSchoolContract(SchoolContract contract);

        void error(String message);
    }
}
