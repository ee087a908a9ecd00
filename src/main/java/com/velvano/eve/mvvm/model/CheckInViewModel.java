/*
 * Drives a check-in screen through the sign service. It reads the clock status, posts a check-in
 * with text, and pages through a ranking 20 entries at a time. Only readRank is guarded and paged;
 * clockStatus and checkIn send a request on every call. Replies go to response listeners that
 * receive this model, the context and the caller's listener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.ClockInfo;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ClockReq;
import com.velvano.eve.pojo.request.ReadRankReq;
import com.velvano.eve.pojo.response.ClockStatusResp;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.SignService;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.ClockStatusResponseListener;
import unnamed.ClockResponseListener;
import unnamed.ClockRankResponseListener;

@EBean
public class CheckInViewModel {

    @RootContext
    Context context;

    SignService signService = (SignService) ServiceManager.getInstance(context).getService("sign_service");

    public boolean end = false;

    int page = 1;

    public boolean loading = false;

    /**
     * Chosen by readRankReset and sent with every ranking request. It stays 0 until reset is
     * called.
     */
    int rankType;

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public boolean isLoad() {
        return loading;
    }

    public void clockStatus(ClockStatusListener listener) {
        // Sends a request with a null body; the status arrives on ClockStatusListener.
        signService.clockStatus(ServiceManager.obtainRequest(null), null, new ClockStatusResponseListener(this, context, listener));
    }

    public void checkIn(String content, ClockListener listener) {

        ClockReq clockReq = new ClockReq();
        clockReq.setContent(content);

        signService.clock(ServiceManager.obtainRequest(clockReq), null, new ClockResponseListener(this, context, listener));
    }

    /**
     * Call this before the first readRank or when switching ranking type. It restarts paging at
     * page 1 and clears both guards, even if a request is still in flight.
     */
    public void readRankReset(int rankType) {
        page = 1;
        end = false;
        loading = false;
        this.rankType = rankType;
    }

    public void readRank(ClockRankListener listener) {
        if (!end && !loading) {
            loading = true;

            ReadRankReq readRankReq = new ReadRankReq(rankType);
            readRankReq.setPaging(new Pager(page, 20));

            // The page sent is captured before the increment. After a reset, the first call sends
            // and reports page 1 and leaves page at 2.
            int pageIndex = page;
            page++;

            signService.clockRank(ServiceManager.obtainRequest(readRankReq), null, new ClockRankResponseListener(this, context, listener, pageIndex));
        }
    }

    public interface ClockStatusListener {

        void onSuccess(ClockStatusResp clockStatusResp);

        void onError(String errMsg);
    }

    public interface ClockListener {

        void onSuccess();

        void onError(String errMsg);
    }

    public interface ClockRankListener {

        void onSuccess(Integer myDay, Integer count, Integer allClockCount, List<ClockInfo> list, int pageIndex);

        void onError(String errMsg);
    }

}
