/*
 * Reports the outcome of a check-in request to a ClockListener. onSuccess casts the raw object to
 * Response and passes it to handleResponse, which runs the base class's success handling and then
 * calls either onError with the server's info text or the argument-less onSuccess.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class ClockResponseListener extends HttpRequestManager.OnResponseListener {
    final CheckInViewModel viewModel;
    final CheckInViewModel.ClockListener listener;

    public ClockResponseListener(CheckInViewModel viewModel,
                                 Context context,
                                 CheckInViewModel.ClockListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestId, Object obj, Map otherParams) {
        handleResponse(requestId, (Response) obj, otherParams);
    }

    public void handleResponse(int requestId,
                               Response response,
                               Map<String, Object> otherParams) {
        super.onSuccess(requestId, response, otherParams);
        // A reply can arrive and still be unsuccessful; that case reaches the listener as an error
        // carrying the server's message.
        if (!response.isSuccess()) {
            listener.onError(response.getInfo());
        } else {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(String error, Map otherParams) {
        super.onError(error, otherParams);
        // Transport failures go through the base handling first and are then passed to the same
        // error callback.
        listener.onError(error);
    }
}
