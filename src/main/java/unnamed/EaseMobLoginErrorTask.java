/*
 * Runnable posted by EaseMobLoginCallback on failure; when the handler runs it, the Easemob error
 * message is shown on the login view as a login error.
 */
package unnamed;

import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;

class EaseMobLoginErrorTask implements Runnable {
    final EaseMobLoginCallback parent;
    final String message;

    EaseMobLoginErrorTask(EaseMobLoginCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        LoginPresenterImp.getView(parent.presenter).onLoginError(message);
    }
}
