/*
 * Pages through clock history records through the sign service, 20 per request, with the end and
 * loading flags preventing overlapping or extra requests.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.ClockInfo;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ClockHistoryReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.SignService;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.ClockHistoryResponseListener;

@EBean
public class ClockMeViewModel {

    @RootContext
    Context context;

    SignService signService = (SignService) ServiceManager.getInstance(context).getService("sign_service");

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

    /**
     * Does nothing while end or loading is true, and nothing in this class resets them. The
     * requested page is captured before page advances, so the first call sends page 1 and reports
     * 1 to the listener.
     */
    public void readMyClocks(ClockHistoryListener listener) {
        if (!end && !loading) {
            loading = true;

            ClockHistoryReq readRankReq = new ClockHistoryReq();
            readRankReq.setPaging(new Pager(page, 20));

            int pageIndex = page;
            page++;

            signService.clockHistory(ServiceManager.obtainRequest(readRankReq), null, new ClockHistoryResponseListener(this, context, listener, pageIndex));
        }
    }

    public interface ClockHistoryListener {

        void onSuccess(List<ClockInfo> clocks, int pageIndex);

        void onError(String errMsg);
    }
}
