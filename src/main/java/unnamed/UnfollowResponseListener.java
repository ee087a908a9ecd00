/*
 * Handles the reply to an unfollow request for SchoolDetailViewModel. On a successful Response,
 * handleUnfollowResponse clears the view model's followed flag and tells the
 * ChangeFollowStatusListener. A server failure reports the Response's info text, and transport
 * errors go straight to the listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class UnfollowResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolDetailViewModel viewModel;
    final SchoolDetailViewModel.ChangeFollowStatusListener listener;

    public UnfollowResponseListener(SchoolDetailViewModel viewModel, Context context, SchoolDetailViewModel.ChangeFollowStatusListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response resp = (Response) object;
        handleUnfollowResponse(t, resp, headers);
    }

    public void handleUnfollowResponse(int t, Response resp, Map<String, Object> headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // The flag is cleared before the callback, so a listener that reads viewModel.followed
            // already sees false.
            viewModel.followed = false;
            listener.statusChanged(false);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
