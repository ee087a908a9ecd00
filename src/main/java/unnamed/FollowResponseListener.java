/*
 * Handles the reply to a follow request for SchoolDetailViewModel. On a successful Response,
 * handleFollowResponse marks the view model as followed and tells the ChangeFollowStatusListener.
 * A server failure reports the Response's info text, and transport errors go straight to the
 * listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class FollowResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolDetailViewModel viewModel;
    final SchoolDetailViewModel.ChangeFollowStatusListener listener;

    public FollowResponseListener(SchoolDetailViewModel viewModel, Context context, SchoolDetailViewModel.ChangeFollowStatusListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response resp = (Response) object;
        handleFollowResponse(t, resp, headers);
    }

    public void handleFollowResponse(int t, Response resp, Map<String, Object> headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            // The flag is set before the callback, so a listener that reads viewModel.followed
            // already sees true.
            viewModel.followed = true;
            listener.statusChanged(true);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
