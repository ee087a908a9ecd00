// Stand-in for Umeng push's com.umeng.message.PushAgent (not served by Maven Central): the push
// service is not rebuilt; enabling it registers nothing and no message ever arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
    }
}
