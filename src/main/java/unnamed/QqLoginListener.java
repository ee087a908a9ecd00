/*
 * First step of the QQ sign-in chain: once authorization completes, it fetches the QQ profile
 * through the presenter's sign-in helper, which continues in QqUserInfoListener; a failure becomes
 * a login error on the view.
 */
package unnamed;

import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.tools.SignInHelper;

public class QqLoginListener extends SignInHelper.QQUiListener {
    final LoginPresenterImp presenter;

    public QqLoginListener(LoginPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Object response) {
        // The authorization response object is not used.
        LoginPresenterImp.getSignInHelper(presenter).getQQInfo(LoginPresenterImp.getActivity(presenter), new QqUserInfoListener(this));
    }

    @Override
    public void onFail() {
        LoginPresenterImp.getView(presenter).onLoginError("获取QQ账号信息失败");
    }
}
