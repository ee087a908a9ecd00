// Stands in for the Easemob IM SDK (not served by Maven Central): SDK set-up entry.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** Nothing to set up: the IM service lives in this process (see EMServer). */
    public void init(Context context) {
    }

    /**
     * Ignored here; the SDK's own switches its debug logging.
     */
    public void setDebugMode(boolean debugMode) {
    }
}
