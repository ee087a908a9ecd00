package com.velvano.tools;

import android.content.Context;

import com.velvano.utils.EveLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Start-up tracking message for the analytics service. The service is not rebuilt here, so the
 * message is only logged.
 */
public class UTrack {

    private static final String TAG = UTrack.class.getName();

    public void sendMessage(Context context, String appKey) throws UnsupportedEncodingException {
        // UTF-8 is always supported, so the declared exception cannot happen here. A null appKey
        // throws NullPointerException.
        EveLog.d(TAG, "track " + context.getPackageName() + " appkey=" + URLEncoder.encode(appKey, "UTF-8"));
    }
}
