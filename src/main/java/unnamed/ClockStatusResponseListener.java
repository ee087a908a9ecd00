/*
 * Delivers the check-in status returned by the server to a ClockStatusListener. onSuccess casts
 * the raw response object and passes it to handleResponse, which runs the base class's success
 * handling first and then either forwards the ClockStatusResp data or reports the server's info
 * text as an error. Transport failures run the base onError and then notify the listener.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.eve.pojo.response.ClockStatusResp;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class ClockStatusResponseListener extends HttpRequestManager.OnResponseListener {
    final CheckInViewModel viewModel;
    final CheckInViewModel.ClockStatusListener listener;

    public ClockStatusResponseListener(CheckInViewModel viewModel,
                                       Context context,
                                       CheckInViewModel.ClockStatusListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object obj, Map otherParams) {
        handleResponse(requestId, (Response<ClockStatusResp>) obj, otherParams);
    }

    public void handleResponse(int requestId,
                               Response<ClockStatusResp> response,
                               Map<String, Object> otherParams) {
        super.onSuccess(requestId, response, otherParams);
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            // The data is forwarded without inspection, so interpreting it is left to the
            // listener.
            listener.onSuccess(response.getData());
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        super.onError(error, otherParams);
        listener.onError(error);
    }
}
