/*
 * Keeps one process-wide instance, created on the first getInstance call, holding the application
 * context instead of the caller's, so a passed-in activity is not retained.
 */
package com.velvano.eve.cache;

import android.content.Context;

/**
 * Process-wide cache of third-party platform users; holds the application context.
 */
public class PlatformUserCache {
    static PlatformUserCache instance;
    Context context;

    public static PlatformUserCache getInstance(Context context) {
        if (instance == null) {
            instance = new PlatformUserCache(context.getApplicationContext());
        }
        return instance;
    }

    private PlatformUserCache(Context context) {
        this.context = context;
    }
}
