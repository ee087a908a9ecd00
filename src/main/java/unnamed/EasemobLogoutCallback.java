/*
 * Receives the result of an Easemob logout and only writes debug logs under MeViewModel's tag;
 * success and failure alike leave state untouched, and progress updates are ignored.
 */
package unnamed;

import com.velvano.eve.mvvm.model.MeViewModel;
import com.velvano.utils.EveLog;
import com.easemob.EMCallBack;

public class EasemobLogoutCallback implements EMCallBack {
    final MeViewModel viewModel;

    public EasemobLogoutCallback(MeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        EveLog.d(MeViewModel.getTag(), "easemob logout success !");
    }

    @Override
    public void onError(int code, String error) {
        EveLog.d(MeViewModel.getTag(), "easemob logout with error " + code + " " + error);
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
