/*
 * Turns the HTTP response for one page of clock history into calls on a ClockHistoryListener and
 * keeps the view model's paging flags up to date. onSuccess casts the raw object and passes it to
 * handleResponse, which runs the base class's success handling, clears loading, and then reports
 * either the server's info text or the page's list along with the page index this listener was
 * built for.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.ClockMeViewModel;
import com.velvano.eve.pojo.ClockInfo;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClockHistoryResponseListener extends HttpRequestManager.OnResponseListener {
    final ClockMeViewModel viewModel;
    final ClockMeViewModel.ClockHistoryListener listener;
    final int pageIndex;

    public ClockHistoryResponseListener(ClockMeViewModel viewModel,
                                        Context context,
                                        ClockMeViewModel.ClockHistoryListener listener,
                                        int pageIndex) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object obj, Map otherParams) {
        handleResponse(requestId, (Response<List<ClockInfo>>) obj, otherParams);
    }

    public void handleResponse(int requestId,
                               Response<List<ClockInfo>> response,
                               Map<String, Object> otherParams) {
        super.onSuccess(requestId, response, otherParams);
        viewModel.loading = false;
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            List<ClockInfo> list = response.getData();
            // A null data list is treated as an empty page, so the size check and the listener
            // never receive null.
            if (list == null) {
                list = Collections.emptyList();
            }
            // A page shorter than 20 is taken as the last one: 7 items sets end, while exactly 20
            // leaves end as it was so another page can be requested.
            if (list.size() < 20) {
                viewModel.end = true;
            }

            listener.onSuccess(list, pageIndex);
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        super.onError(error, otherParams);
        listener.onError(error);
        viewModel.loading = false;
    }
}
