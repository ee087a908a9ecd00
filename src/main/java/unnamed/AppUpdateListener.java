/*
 * Reacts to the result of an update check by result code: it may pop up the update dialog or a
 * toast, and for codes 0 and 1 it reports the version to the view model's view. The showToast flag
 * only gates the popups; the view update happens either way.
 */
package unnamed;

import com.velvano.eve.mvvm.model.AppPreferenceViewModel;
import com.velvano.tools.NotificationHelper;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AppUpdateListener implements UmengUpdateListener {
    final AppPreferenceViewModel viewModel;
    final boolean showToast;

    public AppUpdateListener(AppPreferenceViewModel viewModel, boolean showToast) {
        this.viewModel = viewModel;
        this.showToast = showToast;
    }

    @Override
    public void onUpdateReturned(int errorCode, UpdateResponse result) {
        // Codes other than 0 to 3 match no case, so nothing happens.
        switch (errorCode) {
            case 0: {
                if (showToast) {
                    UmengUpdateAgent.showUpdateDialog(viewModel.context, result);
                }
                // The first argument is always the fixed "3.7.5"; the second is the version
                // carried in the response.
                viewModel.view.showLatestVersion("3.7.5", result.version);
                break;
            }
            case 1: {
                if (showToast) {
                    NotificationHelper.toast(viewModel.context, "已是最新版本！");
                }
                // Passes null as the second argument, where case 0 passes result.version.
                viewModel.view.showLatestVersion("3.7.5", null);
                break;
            }
            case 2: {
                if (showToast) {
                    NotificationHelper.toast(viewModel.context, "没有Wi-Fi，只在Wi-Fi连接下更新");
                }
                break;
            }
            case 3: {
                if (showToast) {
                    NotificationHelper.toast(viewModel.context, "连接超时！");
                }
                break;
            }
        }
    }
}
