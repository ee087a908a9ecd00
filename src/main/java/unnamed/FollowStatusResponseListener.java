/*
 * Handles the reply to a follow-status query for SchoolDetailViewModel. A successful Response
 * carries a list, and the school counts as followed exactly when that list is non-empty. The
 * result is stored in viewModel.followed and then passed to FollowListener.showSchoolFollowed.
 * Server failures and transport errors both go to the listener's error method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public class FollowStatusResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolDetailViewModel viewModel;
    final SchoolDetailViewModel.FollowListener listener;

    public FollowStatusResponseListener(SchoolDetailViewModel viewModel, Context context, SchoolDetailViewModel.FollowListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<List> resp = (Response) object;
        handleFollowStatusResponse(t, resp, headers);
    }

    public void handleFollowStatusResponse(int t, Response resp, Map<String, Object> headers) {
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            List list = (List) resp.getData();
            // JUnit's assertNotNull throws AssertionFailedError on a null list, so a success reply
            // without data never reaches the listener.
            Assert.assertNotNull(list);
            // An empty list gives false and a one-entry list gives true; the entries themselves
            // are never read.
            viewModel.followed = !list.isEmpty();
            listener.showSchoolFollowed(viewModel.followed);
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
