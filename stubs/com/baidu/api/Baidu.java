// Stand-in for the Baidu OAuth SDK's com.baidu.api.Baidu (not served by Maven Central): the Baidu
// service is not rebuilt. Sign-in opens nothing and completes with this install's own account,
// whose user id is made once and kept; its profile is made on the device from that id.
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public class Baidu {
    private final SharedPreferences prefs;
    private String userId;

    public Baidu(String clientId, Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("baidu_oauth_" + clientId, Context.MODE_PRIVATE);
    }

    /**
     * The listener hears onComplete with a bundle holding "uid" on the main thread.
     */
    public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
                          final BaiduDialog.BaiduDialogListener listener) {
        String id = prefs.getString("userid", null);
        if (id == null) {
            id = String.valueOf(1000000000L + new Random().nextInt(1000000000));
            prefs.edit().putString("userid", id).apply();
        }
        userId = id;
        final Bundle values = new Bundle();
        values.putString("uid", userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /**
     * Answers ".../passport/users/getInfo" for the signed-in account: {"userid","username","portrait"}.
     */
    public String request(String url, Bundle params, String httpMethod) throws BaiduException, JSONException {
        if (!url.endsWith("/passport/users/getInfo") || userId == null) {
            throw new BaiduException("no answer for " + url);
        }
        return new JSONObject().put("userid", userId)
                .put("username", "百度用户" + userId.substring(userId.length() - 4))
                .put("portrait", "").toString();
    }
}
