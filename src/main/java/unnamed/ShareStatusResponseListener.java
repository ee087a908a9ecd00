/*
 * Marks the stored user as having shared once the share-status request answers: it reads the saved
 * UserInfo through UserHelper with the view model's context, sets isShared to true and writes it
 * back.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.MeViewModel;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.Map;

public class ShareStatusResponseListener extends HttpRequestManager.OnResponseListener<Response> {
    final MeViewModel viewModel;

    public ShareStatusResponseListener(MeViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int requestCode, Response response, Map<String, Object> attachment) {
        handleResponse(requestCode, (Response) response, attachment);
    }

    public void handleResponse (int requestCode, Response response, Map attachment) {
        // Runs without checking response.isSuccess, so any reply delivered to onSuccess flips the
        // flag; network errors go to the base class's onError.
        UserInfo info = UserHelper.readUserInfo(viewModel.context);
        info.setIsShared(true);
        UserHelper.saveUserInfo(viewModel.context, info);
    }
}
