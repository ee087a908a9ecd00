/*
 * Passes the customer-service list response to a ReadCustomerServiceListener. onSuccess casts the
 * raw object and passes it to handleResponse. Unlike the other response listeners here, neither
 * path calls the base class's success or error handling. A successful reply is split into its
 * account list and platform id; a failed reply or a transport error reaches the listener as an
 * error string.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.CSListViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.response.ReadCSListResp;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

public class CsListResponseListener extends HttpRequestManager.OnResponseListener {
    final CSListViewModel viewModel;
    final CSListViewModel.ReadCustomerServiceListener listener;

    public CsListResponseListener(CSListViewModel viewModel,
                                  Context context,
                                  CSListViewModel.ReadCustomerServiceListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object obj, Map otherParams) {
        handleResponse(requestId, (Response<ReadCSListResp>) obj, otherParams);
    }

    public void handleResponse(int requestId, Response<ReadCSListResp> resp, Map<String, Object> otherParams) {
        if (resp.isSuccess()) {
            ReadCSListResp readCSListResp = resp.getData();
            List<AccountInfo> accountInfos = readCSListResp.getAccountInfos();
            // platformId stays the boxed Integer the response returns and is passed on
            // unconverted.
            Integer platformId = readCSListResp.getPlatformId();
            listener.onSuccess(accountInfos, platformId);
        } else {
            listener.onError(resp.getInfo());
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        listener.onError(error);
    }
}
