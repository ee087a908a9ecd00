package com.velvano.eve.base;

import android.app.Activity;

import com.velvano.eve.EveApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of plain activities: page tracking by screen name and the app's visibility flag.
 */
public abstract class EveActivity extends Activity {

    protected abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        // The order is the same as in EveActionBarActivity. Each resume is matched by a pause, so
        // EveApplication's calls stay paired.
        MobclickAgent.onPageStart(getScreenName());
        MobclickAgent.onResume(this);
        EveApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getScreenName());
        MobclickAgent.onPause(this);
        EveApplication.activityPaused();
    }
}
