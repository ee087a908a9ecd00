// Stand-in for Umeng social's com.umeng.socialize.weixin.view.WXCallbackActivity (not served by
// Maven Central): nothing is shared to WeChat, so a callback has nothing to deliver and the screen
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
