// Stand-in for the maker's share module com.velvano.umeng_social_library.UmengShare (not
// available): sharing to outside apps is not rebuilt; the call opens nothing.
package com.velvano.umeng_social_library;

import android.content.Context;

public class UmengShare {
    public static void share(Context context, int imageRes) {
    }

    public static void share(Context context, String title, String text, String url) {
    }
}
