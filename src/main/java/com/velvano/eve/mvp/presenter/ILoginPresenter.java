/*
 * Login actions a screen can trigger: Baidu, QQ, or mobile and password.
 */
package com.velvano.eve.mvp.presenter;

public interface ILoginPresenter {
    void loginWithBaiduAccount();

    void loginWithQQAccount();

    void loginWithEveAccount(String mobile, String password);
}
