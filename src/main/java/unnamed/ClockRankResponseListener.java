/*
 * Handles the HTTP response for one page of the check-in ranking. onSuccess casts the raw object
 * and passes it to handleResponse, which runs the base success handling, clears the view model's
 * loading flag, and either reports the server's info text or unpacks rank, continuous clock times,
 * clock count and the list for the listener. Transport errors go through the base onError and
 * clear loading.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.eve.pojo.ClockInfo;
import com.velvano.eve.pojo.response.ClockRankResp;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClockRankResponseListener extends HttpRequestManager.OnResponseListener {
    final CheckInViewModel viewModel;
    final CheckInViewModel.ClockRankListener listener;
    final int pageIndex;

    public ClockRankResponseListener(CheckInViewModel viewModel,
                                     Context context,
                                     CheckInViewModel.ClockRankListener listener,
                                     int pageIndex) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object obj, Map otherParams) {
        handleResponse(requestId, (Response<ClockRankResp>) obj, otherParams);
    }

    public void handleResponse(int requestId,
                               Response<ClockRankResp> response,
                               Map<String, Object> otherParams) {
        super.onSuccess(requestId, response, otherParams);
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            ClockRankResp resp = response.getData();
            List<ClockInfo> list = resp.getList();
            // A missing list becomes an empty one, so paging can still end and the listener gets a
            // non-null list.
            if (list == null) {
                list = Collections.emptyList();
            }
            // Fewer than 20 entries, say 5, sets end on the view model; a full page of 20 leaves
            // end unchanged.
            if (list.size() < 20) {
                viewModel.end = true;
            }

            listener.onSuccess(resp.getRank(), resp.getContinuousClockTimes(), resp.getClockCount(), list, pageIndex);
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        super.onError(error, otherParams);
        viewModel.loading = false;
    }
}
