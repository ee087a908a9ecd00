/*
 * Persists two search histories, schools capped at 5 and majors capped at 10, as JSON string lists
 * in the private APP_SETTINGS preferences file. Each add method reads the stored list through its
 * get method, moves or inserts the new name at the front, trims the list and writes it back
 * through its set method. The get methods return an empty list when nothing usable is stored, so
 * callers never receive null.
 */
package com.velvano.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringListTypeToken;
import unnamed.StringListTypeTokenTwo;

/**
 * 本地持久化数据设置
 */
public class AppSettings {

	/** The Constant PREFS_NAME. */
	private static final String PREFS_NAME = "APP_SETTINGS";

	/** The Constant TAG. */
	private static final String TAG = AppSettings.class.getName();

	/**
	 * 设置学校搜索历史
	 *
	 * @param context    the context
	 * @param searchList the search list  只保留5条
	 */
	public static void setSchoolSearchHistory(Context context, List<String> searchList) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A null list writes nothing, so the previously stored history is kept.
		if (searchList != null) {
			//只保留5条
			List<String> result = searchList.size() > 5 ? searchList.subList(0,5) : searchList;
			// apply() commits to disk asynchronously, but the in-memory preferences update at
			// once, so an immediate get already sees this list.
			settings.edit().putString("schoolSearchHistory", GsonUtil.getInstance().getGson().toJson(result)).apply();
		}
	}

	/**
     * 添加学校搜索历史
     *
     * @param context   the context
     * @param schoolName your new school name
     */
    public static void addSchoolSearchHistory(Context context, String schoolName) {
        List<String> searchHistory = AppSettings.getSchoolSearchHistory(context);
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // Removing the existing copy first moves a repeated search to the front instead of storing
        // it twice; for example [A, B, C] plus B becomes [B, A, C].
        if (searchHistory.contains(schoolName)) {
            searchHistory.remove(schoolName);
        }
        // Index 0 is the most recent search, so the list stays ordered newest first.
        searchHistory.add(0, schoolName);
        // With five names already stored, inserting a sixth makes six entries and this cut drops
        // the oldest one at the end.
        searchHistory = searchHistory.size() > 5 ? searchHistory.subList(0, 5) : searchHistory;
        AppSettings.setSchoolSearchHistory(context, searchHistory);
    }

	/**
	 * 获取学校搜索历史.
	 *
	 * @param context the context
	 * @return List<String>
	 */
	public static List<String> getSchoolSearchHistory(Context context) {
		List<String> searchList = null;
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String searchListStr = settings.getString("schoolSearchHistory", null);
		// TextUtils.isEmpty treats both a missing key, which yields null, and an empty stored
		// string as no history.
		if (!TextUtils.isEmpty(searchListStr)) {
			searchList = GsonUtil.getInstance().getGson().fromJson(searchListStr,
					new StringListTypeToken().getType());
		}
        // Gson returns null for the JSON text null, so this fallback covers that case as well as
        // the empty one.
        if (searchList == null) {
            searchList = new ArrayList<>();
        }
        return searchList;
    }



	/**
	 * 设置专业搜索历史.
	 *
	 * @param context    the context
     * @param searchList the search list  只保留10条
	 */
	public static void setMajorSearchHistory(Context context, List<String> searchList) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (searchList != null) {
			//只保留10条
			List<String> result = searchList.size() > 10 ? searchList.subList(0,10) : searchList;
			settings.edit().putString("majorSearchHistory", GsonUtil.getInstance().getGson().toJson(result)).apply();
		}
	}

	/**
     * 添加专业搜索历史
     *
     * @param context   the context
     * @param majorName your new major name
     */
    public static void addMajorSearchHistory(Context context, String majorName) {
        List<String> searchHistory = AppSettings.getMajorSearchHistory(context);
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        // As with schools, a repeated major is taken out before being reinserted at the front,
        // which keeps each name once.
        if (searchHistory.contains(majorName)) {
            searchHistory.remove(majorName);
        }
        searchHistory.add(0, majorName);
        // Caps at ten, newest first; for example ten stored names plus a new one drop the one that
        // was last.
        searchHistory = searchHistory.size() > 10 ? searchHistory.subList(0, 10) : searchHistory;
        AppSettings.setMajorSearchHistory(context, searchHistory);
    }
    /**
     * 获取专业搜索历史.
     *
     * @param context the context
     * @return List<String>
     */
    public static List<String> getMajorSearchHistory(Context context) {
        List<String> searchList = null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String searchListStr = settings.getString("majorSearchHistory", null);
        // A missing or empty value skips parsing and falls through to the empty list below.
        if (!TextUtils.isEmpty(searchListStr)) {
            searchList = GsonUtil.getInstance().getGson().fromJson(searchListStr,
                    new StringListTypeTokenTwo().getType());
        }
        if (searchList == null) {
            searchList = new ArrayList<>();
        }
        return searchList;
    }



}
