/*
 * Callbacks the login screen receives: success, or failure with a message.
 */
package com.velvano.eve.mvp.view;

public interface ILoginView {
    void onLoginSuccess();

    void onLoginError(String errMsg);
}
