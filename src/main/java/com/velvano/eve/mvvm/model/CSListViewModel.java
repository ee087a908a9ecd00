/*
 * Loads the customer-service accounts of one school through the school service and reports the
 * list and online count to a caller's listener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.ReadCSListReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.CsListResponseListener;

public class CSListViewModel {

    private static final String TAG = CSListViewModel.class.getName();

    School school;
    Context context;
    SchoolService schoolService;

    public CSListViewModel(Context context) {
        this.context = context;
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    /**
     * Must be called before readCustomerServiceList, which reads the school's hash id and throws a
     * NullPointerException if school is still null.
     */
    public void init(School school) {
        this.school = school;
    }

    public void readCustomerServiceList(ReadCustomerServiceListener listener) {
        ReadCSListReq readCSListReq = new ReadCSListReq();
        readCSListReq.setSchoolHashId(school.getSchoolHashId());

        // The response listener gets this model, the context and the caller's listener. There is
        // no paging or in-flight guard, so repeated calls send repeated requests.
        schoolService.readCSList(ServiceManager.obtainRequest(readCSListReq), null, new CsListResponseListener(this, context, listener));
    }

    public interface ReadCustomerServiceListener {

        void onError(String errMsg);

        void onSuccess(List<AccountInfo> accountInfoList, Integer onlineCount);
    }
}
