package com.velvano.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.chat.EMChatManager;
import com.velvano.eve.plugin.CountDownPlugin;
import com.velvano.eve.plugin.FriendsPlugin;
import com.velvano.eve.plugin.GiftTestPlugin;
import com.velvano.eve.plugin.IndexPlugin;
import com.velvano.eve.plugin.NewsPlugin;
import com.velvano.eve.plugin.Plugin;
import com.velvano.eve.plugin.SchoolPlugin;
import com.velvano.eve.plugin.TopicPlugin;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.UserInfo;
import com.velvano.umeng_social_library.UmengShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogoutCallback;
import unnamed.ShareAppCallback;
import unnamed.UserInfoUpdateCallback;

/**
 * 本地用户: the logged-in user's info (a user without a user number is the default, logged-out
 * user), the user's plugins and the school recommendation quota.
 */
public class UserHelper {

    private static final String TAG = UserHelper.class.getName();

    /**
     * The file name and keys form the saved format. Renaming any of them loses stored users and
     * recommendation counts.
     */
    private static final String PREFS_NAME = "USER_INFO";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_RECOMMEND_COUNT = "recommendCount";
    private static final String KEY_RECOMMEND_EXT = "recommendExtCount";

    /** 推荐次数: a guest gets 3, a logged-in user 5, plus every bonus granted by sharing. */
    public static final int GUEST_RECOMMEND_MAX = 3;
    public static final int LOGIN_RECOMMEND_MAX = 5;

    private static List<Plugin> plugins;

    public static String getTag() {
        return TAG;
    }

    public interface UpdateUserInfoListener {
        void onSuccess(UserInfo info);

        void error(String message);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: with no saved user the default user is returned.
     */
    public static UserInfo readUserInfo(Context context) {
        String json = prefs(context).getString(KEY_USER_INFO, null);
        // Each call parses again, so callers get a fresh object; a change is kept only through
        // saveUserInfo. A stored "null" also parses to null.
        UserInfo info = json == null ? null : GsonUtil.getInstance().getGson().fromJson(json, UserInfo.class);
        return info == null ? new UserInfo() : info;
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public static UserInfo getLoginUser(Context context) {
        UserInfo info = readUserInfo(context);
        return isDefaultUser(info) ? null : info;
    }

    public static boolean isDefaultUser(UserInfo info) {
        // info must not be null; readUserInfo never returns null.
        return !info.isLogin();
    }

    public static boolean isLogin(Context context) {
        return !isDefaultUser(readUserInfo(context));
    }

    /**
     * The user number sent with every request; null when logged out.
     */
    public static String getUserNumber(Context context) {
        return readUserInfo(context).getUserNumber();
    }

    public static void saveUserInfo(Context context, UserInfo info) {
        saveUserInfo(context, info, true);
    }

    /**
     * Saves the info locally; with update a logged-in user's info is also sent to the server.
     */
    public static void saveUserInfo(Context context, UserInfo info, boolean update) {
        // apply writes to disk later, but the in-memory prefs change at once, so the next
        // readUserInfo already sees this info.
        prefs(context).edit().putString(KEY_USER_INFO, GsonUtil.getInstance().getGson().toJson(info)).apply();
        // The default user is never sent to the server. update=false saves the info locally only.
        if (update && !isDefaultUser(info)) {
            userService(context).updateInfo(ServiceManager.obtainRequest(info), null,
                    new UserInfoUpdateCallback(context, null, info));
        }
    }

    public static void clearUserInfo(Context context) {
        prefs(context).edit().remove(KEY_USER_INFO).apply();
    }

    /**
     * Logs out of the app and of the chat; the chat logout result is only logged.
     */
    public static void logout(Context context) {
        // Local info is cleared first, so isLogin is false from here on even while the chat logout
        // is still running.
        clearUserInfo(context);
        EMHelper.getInstance(context).resetContacts();
        EMChatManager.getInstance().logout(new LogoutCallback());
    }

    public static List<Plugin> getUserPlugins(Context context) {
        // Built once and reused. Arrays.asList has a fixed size, so a copy is returned that
        // callers may add to or remove from; the plugin objects themselves are shared.
        if (plugins == null) {
            plugins = Arrays.asList(new IndexPlugin(), new SchoolPlugin(), new TopicPlugin(), new NewsPlugin(),
                    new GiftTestPlugin(), new CountDownPlugin(), new FriendsPlugin());
        }
        return new ArrayList<Plugin>(plugins);
    }

    /**
     * Opens the share panel; a logged-in user's share is reported to the server.
     */
    public static void shareApp(Context context, int imageRes) {
        UmengShare.share(context, imageRes);
        if (isLogin(context)) {
            userService(context).shareApp(null, new ShareAppCallback(context));
        }
    }

    public static boolean isSharedApp(Context context) {
        return readUserInfo(context).isShared();
    }

    /**
     * Recommendations used so far on this device; logging out does not reset it.
     */
    public static int getRecommendCount(Context context) {
        // Kept apart from the user info, so clearUserInfo leaves it as it is.
        return prefs(context).getInt(KEY_RECOMMEND_COUNT, 0);
    }

    /**
     * Counts one recommendation; a recommendation may run only while the count is below
     * getRecommendMaxCount.
     */
    public static void increaseRecommendCount(Context context) {
        prefs(context).edit().putInt(KEY_RECOMMEND_COUNT, getRecommendCount(context) + 1).apply();
    }

    public static int getRecommendMaxCount(Context context) {
        // Logging in raises the limit from 3 to 5 without changing the count already used.
        int max = isLogin(context) ? LOGIN_RECOMMEND_MAX : GUEST_RECOMMEND_MAX;
        // A logged-in user who shared once may make 5 + 10 = 15 recommendations.
        return max + prefs(context).getInt(KEY_RECOMMEND_EXT, 0);
    }

    /**
     * Grants extra recommendations (10 for a share).
     */
    public static void addExtRecommendChoice(Context context, int count) {
        SharedPreferences preferences = prefs(context);
        // Bonuses add up across calls; nothing here ever lowers them.
        preferences.edit().putInt(KEY_RECOMMEND_EXT, preferences.getInt(KEY_RECOMMEND_EXT, 0) + count).apply();
    }

    private static UserService userService(Context context) {
        // The cast matches what USER_SERVICE registers.
        return (UserService) ServiceManager.getInstance(context).getService(ServiceManager.USER_SERVICE);
    }
}
