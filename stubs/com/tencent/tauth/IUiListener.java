// Stand-in for Tencent QQ connect's com.tencent.tauth.IUiListener (not served by Maven Central):
// hears how a QQ sign-in ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
