/*
 * Runs login for a screen. Baidu and QQ go through the sign-in helper's auth flows, and mobile
 * login sends an "eve" login request through the user service. Each path hands its result to a
 * listener object that is given this presenter rather than returning anything. loginEasemob signs
 * in to the chat SDK, and saveUserNumber stores the number locally before asking the user service
 * for the full profile. The static accessors expose the private fields and loginEasemob to any
 * code holding a presenter. The activity, view and handler passed in are kept for the presenter's
 * whole life.
 */
package com.velvano.eve.mvp.presenter.imp;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.velvano.eve.mvp.presenter.ILoginPresenter;
import com.velvano.eve.mvp.view.ILoginView;
import com.velvano.eve.pojo.EasemobAccount;
import com.velvano.eve.pojo.request.EveLoginReq;
import com.velvano.eve.pojo.request.LoginReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.SignInHelper;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.easemob.chat.EMChatManager;

import unnamed.BaiduLoginListener;
import unnamed.QqLoginListener;
import unnamed.LoginResponseListener;
import unnamed.EaseMobLoginCallback;
import unnamed.UserInfoResponseListener;

public class LoginPresenterImp implements ILoginPresenter {

    private static final String TAG = LoginPresenterImp.class.getName();

    private Activity activity;
    private ILoginView view;
    private UserService userService;
    private SignInHelper signInHelper;
    private Handler handler;

    /**
     * Resolves the user service by its registry key and the sign-in helper once, so every later
     * call reuses the same instances.
     */
    public LoginPresenterImp(Activity activity, ILoginView view, Handler handler) {
        this.activity = activity;
        this.view = view;
        this.handler = handler;
        userService = (UserService) ServiceManager.getInstance(activity).getService("user_service");
        signInHelper = SignInHelper.getInstance(activity);
    }

    @Override
    public void loginWithBaiduAccount() {
        signInHelper.authLoginByBaidu(activity, new BaiduLoginListener(this));
    }

    @Override
    public void loginWithQQAccount() {
        // The outcome arrives on the QQ listener, which holds this presenter; nothing is returned
        // to the caller.
        signInHelper.authLoginByQQ(activity, new QqLoginListener(this));
    }

    /**
     * The request is wrapped as login type "eve"; the result goes to LoginResponseListener, not
     * back to the caller.
     */
    @Override
    public void loginWithEveAccount(String mobile, String password) {
        EveLoginReq eveReq = new EveLoginReq();
        eveReq.setMobile(mobile);
        eveReq.setPassword(password);

        LoginReq<EveLoginReq> loginReq = new LoginReq<EveLoginReq>();
        loginReq.setLoginData(eveReq);
        loginReq.setLoginType("eve");

        // obtainRequest wraps the typed LoginReq for the service call; the response listener
        // receives both this presenter and the activity.
        userService.login(ServiceManager.obtainRequest(loginReq), null, new LoginResponseListener(this, activity));
    }

    /**
     * The chat login needs both credentials. If either the username or the password is null or
     * empty, the call is skipped silently and no callback fires.
     */
    private void loginEasemob(EasemobAccount easemobAccount, String userNumber) {
        String username = easemobAccount.getUsername();
        String password = easemobAccount.getPassword();
        EveLog.d(TAG, "easemobAccount username = " + username);
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            EMChatManager.getInstance().login(username, password, new EaseMobLoginCallback(this, userNumber));
        }
    }

    /**
     * Static bridge to the private loginEasemob for code outside the class that holds a presenter
     * reference.
     */
    public static void loginEasemob(LoginPresenterImp presenter, EasemobAccount easemobAccount, String userNumber) {
        presenter.loginEasemob(easemobAccount, userNumber);
    }

    public static SignInHelper getSignInHelper(LoginPresenterImp presenter) {
        return presenter.signInHelper;
    }

    public static Activity getActivity(LoginPresenterImp presenter) {
        return presenter.activity;
    }

    public static ILoginView getView(LoginPresenterImp presenter) {
        return presenter.view;
    }

    public static UserService getUserService(LoginPresenterImp presenter) {
        return presenter.userService;
    }

    public static Handler getHandler(LoginPresenterImp presenter) {
        return presenter.handler;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Saves a fresh UserInfo that carries only the user number, then requests the full profile.
     * The readInfo result goes to UserInfoResponseListener, not back to the caller.
     */
    public void saveUserNumber(String userNumber) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserNumber(userNumber);
        UserHelper.saveUserInfo(activity, userInfo, false);

        userService.readInfo(null, new UserInfoResponseListener(this, activity));
    }
}
