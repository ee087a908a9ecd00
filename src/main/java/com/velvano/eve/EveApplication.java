/*
 * Sets up the app's third-party SDKs when the process starts, but only in the process named
 * exactly "com.velvano.eve"; every other process skips all of it. Process detection looks up the
 * current pid in the ActivityManager's running-process list. Easemob chat is configured first,
 * then Umeng analytics and update, then Umeng push. The class also keeps a static activity-visible
 * flag for other code to query, and can launch MainActivity_ in a new task with a
 * connection-conflict extra.
 */
package com.velvano.eve;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velvano.eve.activity.MainActivity_;
import com.velvano.tools.EMHelper;
import com.velvano.tools.UTrack;
import com.velvano.utils.EveLog;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.ChatConnectionListener;

public class EveApplication extends Application {

    private static final String tag = EveApplication.class.getName();

    public static String getTag() {
        return tag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 如果当前进程是Service进程则不用初始化第三方库
        if (!isServiceProcess()) {
            // Does nothing at present. Easemob comes before Umeng because its listeners and
            // options are only set after EMChat.init inside setupEasemob.
            initEmpty();
            setupEasemob();
            setupUmeng();
            enablePush();
        }
    }

    private void initEmpty() {
    }

    private void setupUmeng() {
        // 友盟统计分析
        MobclickAgent.setDebugMode(BuildConfig.DEBUG_MODE);
        UpdateConfig.setDebug(BuildConfig.DEBUG_MODE);
        // DEBUG_MODE is false in this build, so SDK debug output and automatic activity duration
        // tracking are both switched off.
        MobclickAgent.openActivityDurationTrack(BuildConfig.DEBUG_MODE);
        UmengUpdateAgent.setDeltaUpdate(true);
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.updateOnlineConfig(this);

        try {
            // An UnsupportedEncodingException is only printed, so Umeng setup still finishes and
            // push is still enabled afterwards.
            new UTrack().sendMessage(this, "YOUR_UMENG_APP_KEY");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void enablePush() {
        PushAgent.getInstance(this).enable();
    }

    private void setupEasemob() {
        EMChat easeMobChat = EMChat.getInstance();
        EMChatManager easeMobChatManager = EMChatManager.getInstance();
        // init it in project's Application
        easeMobChat.init(getApplicationContext());
        easeMobChat.setDebugMode(BuildConfig.DEBUG_MODE);
        // 全局监听，主要监听接收消息等等状况。
        easeMobChatManager.registerEventListener(EMHelper.getInstance(this).getEventListener());
        EMContactManager.getInstance().setContactListener(EMHelper.getInstance(this).getContactListener());

        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        // Setting AcceptInvitationAlways to false leaves friend invitations to the contact
        // listener rather than accepting them automatically.
        options.setUseRoster(true);
        // 不自动接受好友邀请
        options.setAcceptInvitationAlways(false);

        // The listener is handed this Application instance.
        EMChatManager.getInstance().addConnectionListener(new ChatConnectionListener(this));
    }

    public void openConflictScreen() {
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an Activity.
        MainActivity_.intent(getApplicationContext())
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .extra("connectionConflict", true)
                .start();
    }

    /**
     * 当前进程是否属于当前App的Service进程
     * @return true 表示当前进程是Service进程，false表示是App的其他进程（一般是主进程）
     */
    private boolean isServiceProcess() {
        String processName = getProcessName(android.os.Process.myPid());
        // Any process without the exact package name counts as a service process. This includes a
        // null name, which means the pid was not found.
        if (processName == null || !processName.equalsIgnoreCase("com.velvano.eve")) {
            EveLog.e(tag, "enter the service process!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static and shared across the process. It only reflects visibility if activities call
     * activityResumed and activityPaused from their own lifecycle.
     */
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
        EveLog.d(tag, "activity resumed");
    }

    public static void activityPaused() {
        activityVisible = false;
        EveLog.d(tag, "activity paused");
    }

    private String getProcessName(int pid) {
        ActivityManager activityManager =
                (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        PackageManager packageManager = getPackageManager();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            try {
                // Skips every process except the one whose pid matches.
                if (procInfo.pid != pid) continue;
                // For a process named like "pkg:push", getApplicationInfo throws. The catch then
                // skips that entry, the loop ends and null is returned.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(procInfo.processName, PackageManager.GET_META_DATA);
                packageManager.getApplicationLabel(appInfo);
                return procInfo.processName;
            } catch (Exception e) {
                continue;
            }
        }
        return null;
    }

}
