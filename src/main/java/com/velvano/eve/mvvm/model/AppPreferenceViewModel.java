/*
 * Backs a settings screen. It reads the stored user for display, shares the app, checks for
 * updates and logs out, pushing results to the IView. The user service is resolved once in the
 * constructor. Async replies go to listener objects that are given this model.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.EMHelper;
import com.velvano.tools.UserHelper;
import com.easemob.chat.EMChatManager;
import com.umeng.update.UmengUpdateAgent;

import unnamed.ShareFlagResponseListener;
import unnamed.AppUpdateListener;
import unnamed.EaseMobLogoutCallback;

public class AppPreferenceViewModel {

    private static final String TAG = AppPreferenceViewModel.class.getName();

    public static String getTag() {
        return TAG;
    }

    public Context context;
    public IView view;
    UserService userService;

    public AppPreferenceViewModel(Context context, IView view) {
        this.context = context;
        this.view = view;
        userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
    }

    public void getUserInfo() {
        view.showUserInfo(UserHelper.readUserInfo(context));
    }

    /**
     * The share panel always opens. The server share call runs only when a user is logged in.
     */
    public void shareApp() {
        view.showAppSharePanel();
        if (UserHelper.isLogin(context)) {
            userService.shareApp(null, new ShareFlagResponseListener(this, context));
        }
    }

    /**
     * Configures the update agent on every call and then forces a check. showToast travels to the
     * listener that handles the result.
     */
    public void checkVersion(boolean showToast) {

        // 不自动弹出更新提示
        UmengUpdateAgent.setUpdateAutoPopup(false);

        // 非 Wi-Fi 网络下也检查更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);

        UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this, showToast));

        UmengUpdateAgent.forceUpdate(context);
    }

    /**
     * Local user data is cleared before the chat logout starts. The view is told of success
     * without waiting for the logout callback. getUserInfo then refreshes the screen from the user
     * store that was just cleared.
     */
    public void logout() {
        // 清除login状态
        UserHelper.clearUserInfo(context);
        // 清除缓存
        EMHelper.getInstance(context).resetContacts();
        // 注销环信登录
        EMChatManager.getInstance().logout(new EaseMobLogoutCallback(this));

        view.logoutSuccess();
        getUserInfo();
    }

    public interface IView {
        void showUserInfo(UserInfo userInfo);

        void showLatestVersion(String version, String releaseNotes);

        void showAppSharePanel();

        void logoutSuccess();
    }

}
