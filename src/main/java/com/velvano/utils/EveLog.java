package com.velvano.utils;

import android.util.Log;

/**
 * App log: debug lines only in debug builds, errors always.
 */
public class EveLog {

    public static void d(String tag, String msg) {
        if (com.velvano.eve.BuildConfig.DEBUG_MODE) {
            // A null message is logged as "null" instead of reaching Log as null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
