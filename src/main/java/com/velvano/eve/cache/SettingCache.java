/*
 * Stores string settings in one private SharedPreferences file, shared through a lazily created
 * instance. The constructor runs load() to open the file, and every read and write goes through
 * it. Stored JSON can also be read back as a NameValue.
 */
package com.velvano.eve.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvano.eve.pojo.NameValue;
import com.velvano.tools.GsonUtil;

public class SettingCache extends KeyValueCache<String> {
    Context context;
    SharedPreferences preferences;

    static SettingCache instance;

    /**
     * Keeps the application context rather than the caller's, so the cached instance does not hold
     * on to an Activity.
     */
    public static SettingCache getInstance(Context context) {
        if (instance == null) {
            instance = new SettingCache(context.getApplicationContext());
        }
        return instance;
    }

    private SettingCache(Context context) {
        this.context = context;
        load();
    }

    /**
     * Parses the stored string as JSON with the shared Gson instance, and returns null when the
     * key has no stored value.
     */
    public NameValue getNameValue(String key) {
        String value = getValue(key);
        if (value != null) {
            return GsonUtil.getInstance().getGson().fromJson(value, NameValue.class);
        } else {
            return null;
        }
    }


    @Override
    public String getValue(String key) {
        // Returns null when the key was never written.
        return preferences.getString(key, null);
    }

    @Override
    public void putValue(String key, String value) {
        // apply() writes in the background, so a read just after this call already sees the new
        // value in memory.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void load() {
        preferences = context.getSharedPreferences("setting_pref_v12", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences(){
        return preferences;
    }

    /**
     * Each putValue and clear already writes through apply(), so no pending data is left here.
     */
    @Override
    public void save() {

    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
