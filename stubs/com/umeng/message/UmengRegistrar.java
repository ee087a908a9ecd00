// Stand-in for Umeng push's com.umeng.message.UmengRegistrar (not served by Maven Central): no
// device is ever registered for push, so the registration id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
