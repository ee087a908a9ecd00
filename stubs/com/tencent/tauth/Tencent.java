// Stand-in for Tencent QQ connect's com.tencent.tauth.Tencent (not served by Maven Central): the
// QQ service is not rebuilt. Sign-in opens nothing and completes with this install's own account,
// whose openid is made once and kept; its profile is made on the device from that openid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.UUID;

public class Tencent {
    private final SharedPreferences prefs;
    private String openId;

    private Tencent(String appId, Context context) {
        prefs = context.getSharedPreferences("qq_connect_" + appId, Context.MODE_PRIVATE);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }

    /**
     * The listener hears onComplete with {"ret":0,"openid":...} on the main thread.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        String id = prefs.getString("openid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", id).apply();
        }
        openId = id;
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Answers "user/get_user_info" for the signed-in account: {"ret":0,"msg":"","nickname":...}.
     */
    public JSONObject request(String graphPath, Bundle params, String httpMethod) throws IOException, JSONException {
        if (!"user/get_user_info".equals(graphPath) || openId == null) {
            throw new IOException("no answer for " + graphPath);
        }
        return new JSONObject().put("ret", 0).put("msg", "")
                .put("nickname", "QQ用户" + openId.substring(openId.length() - 4));
    }
}
