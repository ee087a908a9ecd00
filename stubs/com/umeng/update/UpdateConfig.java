// Stand-in for Umeng update's com.umeng.update.UpdateConfig (not served by Maven Central).
package com.umeng.update;

public class UpdateConfig {
    public static void setDebug(boolean debug) {
    }
}
