// Stand-in for Umeng analytics' com.umeng.analytics.AnalyticsConfig (not served by Maven Central):
// nothing is sent, so there is nothing to encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean encrypt) {
    }
}
