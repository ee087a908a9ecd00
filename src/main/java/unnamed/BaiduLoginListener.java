/*
 * First step of the Baidu sign-in chain: once authorization completes, it asks the presenter's
 * sign-in helper for the Baidu profile, which continues in BaiduUserInfoListener; a failure
 * becomes a login error on the view.
 */
package unnamed;

import android.os.Bundle;

import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.tools.SignInHelper;

public class BaiduLoginListener extends SignInHelper.BaiduAuthLoginListener {
    final LoginPresenterImp presenter;

    public BaiduLoginListener(LoginPresenterImp presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Bundle response) {
        // The authorization bundle is not read; only the fact of completion moves the chain on.
        LoginPresenterImp.getSignInHelper(presenter).getBaiduInfo(LoginPresenterImp.getActivity(presenter), new BaiduUserInfoListener(this));
    }

    @Override
    public void onFail() {
        LoginPresenterImp.getView(presenter).onLoginError("获取百度账号信息失败");
    }
}
