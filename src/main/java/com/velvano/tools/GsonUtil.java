/*
 * Holds one lazily created Gson that the app shares through the synchronized getInstance.
 */
package com.velvano.tools;

import com.google.gson.Gson;

public class GsonUtil {

    private static GsonUtil instance;
    /**
     * Created once in the constructor and never replaced.
     */
    private Gson gson;

    public static synchronized GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    private GsonUtil() {
        gson = new Gson();
    }

    public Gson getGson() {
        return gson;
    }
}
