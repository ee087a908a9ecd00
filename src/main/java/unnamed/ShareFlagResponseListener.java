/*
 * Marks the stored user as having shared once the share request returns: it reads the saved
 * UserInfo, sets the shared flag and writes the record back.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.AppPreferenceViewModel;
import com.velvano.eve.pojo.response.Response;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.Map;

public class ShareFlagResponseListener extends HttpRequestManager.OnResponseListener {
    final AppPreferenceViewModel viewModel;

    public ShareFlagResponseListener(AppPreferenceViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(int code, Object response, Map error) {
        handleResponse(code, (Response) response, error);
    }

    /**
     * The code, the body and the map are all ignored, so any reply that reaches onSuccess sets the
     * flag, even one whose own isSuccess is false. onError is not overridden, so failures get the
     * base-class handling.
     */
    public void handleResponse(int code, Response response, Map error) {
        UserInfo userInfo = UserHelper.readUserInfo(viewModel.context);
        userInfo.setIsShared(true);
        UserHelper.saveUserInfo(viewModel.context, userInfo);
    }
}
