package com.velvano.eve.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velvano.eve.EveApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of activities that host support fragments: page tracking and the app's visibility flag.
 */
public abstract class EveFragmentActivity extends FragmentActivity {

    /**
     * The same name must be returned in onResume and onPause so that page start and page end
     * match.
     */
    protected abstract String getScreenName();

    /**
     * Plain View return, as the hand-kept Foo_ subclasses' HasViews expects (the platform's is
     * generic).
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is the same as the other base activities: page start before session resume,
        // and page end before session pause.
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
