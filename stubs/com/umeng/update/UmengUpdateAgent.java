// Stand-in for Umeng update's com.umeng.update.UmengUpdateAgent (not served by Maven Central): the
// update service is not rebuilt; every check answers "no update" (status 1) to the listener on the
// main thread, and no dialog is ever shown.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int NO_UPDATE = 1;
    private static UmengUpdateListener listener;

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void forceUpdate(Context context) {
        final UmengUpdateListener current = listener;
        if (current == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onUpdateReturned(NO_UPDATE, null);
            }
        });
    }

    /**
     * There is never an update to offer, so there is no dialog to show.
     */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
