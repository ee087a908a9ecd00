package com.velvano.tools;

import android.app.Activity;
import android.content.Context;

import com.baidu.api.Baidu;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduException;
import com.google.gson.JsonParseException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velvano.model.user.BaiduUserInfo;
import com.velvano.model.user.PlatformUserInfo;
import com.velvano.model.user.QQUserInfo;

import org.json.JSONException;

import java.io.IOException;

import unnamed.BaiduInfoRequestListener;
import unnamed.QQInfoRequestListener;

/**
 * Signs in with a QQ or Baidu account and reads that account's profile, which the login then sends
 * to the server.
 */
public class SignInHelper {

    private static final String QQ_USER_INFO = "user/get_user_info";
    private static final String BAIDU_USER_INFO = "https://openapi.baidu.com/rest/2.0/passport/users/getInfo";

    private static SignInHelper instance;

    private final Tencent tencent;
    private final Baidu baidu;

    /**
     * synchronized so that concurrent first calls build one instance. The application context is
     * kept so the singleton never holds an activity.
     */
    public static synchronized SignInHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SignInHelper(context.getApplicationContext());
        }
        return instance;
    }

    private SignInHelper(Context context) {
        // The app ids registered with QQ and Baidu are not part of this build; the package name
        // stands in for them.
        tencent = Tencent.createInstance(context.getPackageName(), context);
        baidu = new Baidu(context.getPackageName(), context);
    }

    public static Tencent getTencent(SignInHelper helper) {
        return helper.tencent;
    }

    public void authLoginByQQ(Activity activity, QQUiListener listener) {
        // The scope "all" asks the QQ user for every permission the app may use.
        tencent.login(activity, "all", listener);
    }

    public void authLoginByBaidu(Activity activity, BaiduAuthLoginListener listener) {
        baidu.authorize(activity, false, true, listener);
    }

    /**
     * Reads the profile of the account signed in by authLoginByQQ; the answer comes at once, on the
     * caller's thread.
     */
    public void getQQInfo(Context context, PlatformUserListener listener) {
        QQUserInfo userInfo;
        try {
            // tencent.request waits for the answer, so call this off the main thread. A failed
            // request or an unreadable answer ends in onFail and nothing else.
            userInfo = GsonUtil.getInstance().getGson().fromJson(tencent.request(QQ_USER_INFO, null, "GET").toString(), QQUserInfo.class);
        } catch (IOException | JSONException | JsonParseException e) {
            listener.onFail();
            return;
        }
        // Only a parsed profile reaches this point; each failure above has already called onFail
        // exactly once.
        new QQInfoRequestListener(this, context, listener).onSuccess(0, userInfo, null);
    }

    /**
     * Reads the profile of the account signed in by authLoginByBaidu; the answer comes at once, on
     * the caller's thread.
     */
    public void getBaiduInfo(Context context, PlatformUserListener listener) {
        BaiduUserInfo userInfo;
        try {
            // Reads from the same Baidu client that authorize signed in. Errors end in onFail
            // before the request listener is made.
            userInfo = GsonUtil.getInstance().getGson().fromJson(baidu.request(BAIDU_USER_INFO, null, "GET"), BaiduUserInfo.class);
        } catch (BaiduException | JSONException | JsonParseException e) {
            listener.onFail();
            return;
        }
        new BaiduInfoRequestListener(this, context, listener).onSuccess(0, userInfo, null);
    }

    /**
     * A failed or cancelled QQ sign-in both end in onFail.
     */
    public static abstract class QQUiListener implements IUiListener {
        /**
         * The subclass gets one call for both error and cancel, so it cannot tell them apart.
         */
        public abstract void onFail();

        @Override
        public void onError(UiError error) {
            onFail();
        }

        @Override
        public void onCancel() {
            onFail();
        }
    }

    /**
     * A failed or cancelled Baidu sign-in both end in onFail.
     */
    public static abstract class BaiduAuthLoginListener implements BaiduDialog.BaiduDialogListener {
        /**
         * As in QQUiListener, an exception and a cancel both lead to this single call.
         */
        public abstract void onFail();

        @Override
        public void onBaiduException(BaiduException e) {
            onFail();
        }

        @Override
        public void onCancel() {
            onFail();
        }
    }

    /**
     * Exactly one of onComplete or onFail is expected for each profile read.
     */
    public static abstract class PlatformUserListener {
        public abstract void onComplete(PlatformUserInfo userInfo);

        public abstract void onFail();
    }
}
