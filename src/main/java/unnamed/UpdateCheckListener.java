/*
 * Reacts to an Umeng update check for MeViewModel. The showToast flag chosen at construction
 * decides whether the user sees a dialog or a toast. Without it the check is silent, except that
 * an available update's version is always shown through viewModel.view. Status codes outside 0 to
 * 3 are ignored.
 */
package unnamed;

import com.velvano.eve.mvvm.model.MeViewModel;
import com.velvano.tools.NotificationHelper;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UpdateCheckListener implements UmengUpdateListener {
    final MeViewModel viewModel;
    final boolean showToast;

    public UpdateCheckListener(MeViewModel viewModel, boolean showToast) {
        this.viewModel = viewModel;
        this.showToast = showToast;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                if (showToast) {
                    UmengUpdateAgent.showUpdateDialog(viewModel.context, updateInfo);
                }

                // Runs whether or not showToast is set, so the displayed latest version is
                // refreshed even on a quiet check.
                viewModel.view.showLatestVersion(updateInfo.version);

                break;
            case 1: // has no update
                if (showToast) {
                    NotificationHelper.toast(viewModel.context, "已是最新版本！");
                }
                break;
            case 2: // none wifi
                if (showToast) {
                    NotificationHelper.toast(viewModel.context, "没有Wi-Fi，只在Wi-Fi连接下更新");
                }
                break;
            case 3: // time out
                if (showToast) {
                    NotificationHelper.toast(viewModel.context, "连接超时！");
                }
                break;
            default:
                break;

        }
    }
}
