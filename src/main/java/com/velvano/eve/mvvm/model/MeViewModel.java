/*
 * Drives an IView. readUserInfo shows what UserHelper has stored, shareApp opens the share panel,
 * checkVersion asks the Umeng update agent for a newer version, and logout clears local and chat
 * state before showing the cleared user info. The user service is looked up once in the
 * constructor.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.umeng.update.UmengUpdateAgent;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.EMHelper;
import com.velvano.tools.UserHelper;

import unnamed.EasemobLogoutCallback;
import unnamed.ShareStatusResponseListener;
import unnamed.UpdateCheckListener;

/**
 * View model of the legacy "me" screen: the stored user, sharing, the update check and logout.
 */
public class MeViewModel {

    private static final String TAG = MeViewModel.class.getName();

    public Context context;
    public IView view;
    UserService userService;

    public MeViewModel(Context context, IView view) {
        this.context = context;
        this.view = view;
        userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
    }

    public static String getTag() {
        return TAG;
    }

    public void readUserInfo() {
        view.showUserInfo(UserHelper.readUserInfo(context));
    }

    /**
     * The share panel always opens; only a logged-in user's share is reported to the server.
     */
    public void shareApp() {
        view.showAppSharePanel();
        if (UserHelper.isLogin(context)) {
            userService.shareApp(null, new ShareStatusResponseListener(this, context));
        }
    }

    /**
     * Auto popup is turned off and this model's listener is set before forceUpdate, so the result
     * reaches UpdateCheckListener with showToast rather than the agent's own dialog. The listener
     * lives in the agent's static state and replaces any set earlier.
     */
    public void checkVersion(boolean showToast) {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this, showToast));
        UmengUpdateAgent.forceUpdate(context);
    }

    public void logout() {
        // Local data is cleared first, then chat contacts and the chat session. readUserInfo does
        // not wait for the logout callback, so the view refreshes at once from the cleared store.
        UserHelper.clearUserInfo(context);
        EMHelper.getInstance(context).resetContacts();
        EMChatManager.getInstance().logout(new EasemobLogoutCallback(this));
        readUserInfo();
    }

    public interface IView {
        void showUserInfo(UserInfo userInfo);

        void showAppSharePanel();

        void showLatestVersion(String latestVersion);
    }
}
