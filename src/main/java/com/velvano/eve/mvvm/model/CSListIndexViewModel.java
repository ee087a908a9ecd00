/*
 * Pages through all online customer-service accounts, 20 per request, through the school service.
 * readAllOnlineCS is guarded by the end and loading flags and advances page before the reply
 * arrives. It passes the page it requested to the response listener along with the caller's
 * listener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ReadOnlineCSReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.OnlineCSListResponseListener;

@EBean
public class CSListIndexViewModel {

    @RootContext
    Context context;

    /**
     * Looked up on first use, after the subclass has set context.
     */
    SchoolService schoolService;

    /**
     * Nothing in this class sets end or clears loading. While either one is true, readAllOnlineCS
     * does nothing.
     */
    public boolean end = false;
    int page = 1;
    public boolean loading = false;

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public boolean isLoad() {
        return loading;
    }

    public void readAllOnlineCS(OnlineCSListener listener) {
        if (!end && !loading) {
            loading = true;

            ReadOnlineCSReq readOnlineCSReq = new ReadOnlineCSReq();
            readOnlineCSReq.setPaging(new Pager(page, 20));
            readOnlineCSReq.setReadAllCs(true);

            // The requested page is captured before the increment. The first call sends page 1,
            // leaves page at 2, and the listener gets 1.
            int pageIndex = page;
            page++;

            if (schoolService == null) {
                schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
            }
            schoolService.readOnlineCS(ServiceManager.obtainRequest(readOnlineCSReq), null, new OnlineCSListResponseListener(this, context, listener, pageIndex));
        }
    }

    public interface OnlineCSListener {

        void onError(String errMsg);

        void onSuccess(List<CSAccountInfo> onlineCS, int pageIndex);
    }
}
