/*
 * Logout callback that only writes debug log lines under the view model's tag: one line on
 * success, and the error code and message on failure. It changes no state and never calls the
 * view, so the user sees nothing on either outcome.
 */
package unnamed;

import com.velvano.eve.mvvm.model.AppPreferenceViewModel;
import com.velvano.utils.EveLog;
import com.easemob.EMCallBack;

public class EaseMobLogoutCallback implements EMCallBack {
    final AppPreferenceViewModel viewModel;

    public EaseMobLogoutCallback(AppPreferenceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        EveLog.d(AppPreferenceViewModel.getTag(), "easemob logout success !");
    }

    @Override
    public void onError(int i, String s) {
        EveLog.d(AppPreferenceViewModel.getTag(), "easemob logout with error " + i + " " + s);
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
