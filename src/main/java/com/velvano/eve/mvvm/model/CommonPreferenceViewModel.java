/*
 * Reads the stored user info and hands it to the view. The context and view are fixed at
 * construction, and each getUserInfo call reads storage again.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

public class CommonPreferenceViewModel {

    Context context;

    IView view;

    public CommonPreferenceViewModel(Context context, IView view) {
        this.context = context;
        this.view = view;
    }

    public void getUserInfo() {
        view.showUserInfo(UserHelper.readUserInfo(context));
    }

    public interface IView {
        void showUserInfo(UserInfo userInfo);
    }
}
