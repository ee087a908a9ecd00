/*
 * Completion callback for the Easemob login: both outcomes are logged and then posted as Runnables
 * to the presenter's handler, so the follow-up work (saving the user number or reporting the
 * error) runs on that handler's thread rather than inside the callback. Progress updates are
 * ignored.
 */
package unnamed;

import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.utils.EveLog;
import com.easemob.EMCallBack;

public class EaseMobLoginCallback implements EMCallBack {
    final LoginPresenterImp presenter;
    final String username;

    public EaseMobLoginCallback(LoginPresenterImp presenter, String username) {
        this.presenter = presenter;
        this.username = username;
    }

    @Override
    public void onSuccess() {
        EveLog.d(LoginPresenterImp.getTag(), "easemob login success");
        LoginPresenterImp.getHandler(presenter).post(new EaseMobLoginSuccessTask(this));
    }

    @Override
    public void onError(int i, String s) {
        EveLog.d(LoginPresenterImp.getTag(), s);
        // The error code i is dropped; only the message text reaches the view.
        LoginPresenterImp.getHandler(presenter).post(new EaseMobLoginErrorTask(this, s));
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
