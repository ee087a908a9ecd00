/*
 * Fetches a school's profile from the school service by the school's hash id. The caller's
 * SchoolIntroduceListener is passed to the response listener that handles the reply.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolProfile;
import com.velvano.eve.pojo.request.ReadProfileReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import unnamed.SchoolIntroduceResponseListener;

public class SchoolIntroduceViewModel {
    Context context;
    SchoolService schoolService;

    public SchoolIntroduceViewModel(Context context) {
        this.context = context;
        this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    /**
     * school must not be null, because its hash id is read directly and is the only value sent.
     */
    public void getSchoolIntroduce(School school, SchoolIntroduceListener listener) {
        ReadProfileReq req = new ReadProfileReq();
        req.setSchoolHashId(school.getSchoolHashId());
        schoolService.readProfile(ServiceManager.obtainRequest(req), null, new SchoolIntroduceResponseListener(this, context, listener));
    }

    public static interface SchoolIntroduceListener {
        void getSchoolIntroduce(SchoolProfile schoolIntroduce);

        void error(String message);
    }
}
