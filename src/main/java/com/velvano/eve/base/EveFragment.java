package com.velvano.eve.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: page tracking by screen name.
 */
public abstract class EveFragment extends Fragment {

    protected abstract String getScreenName();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getScreenName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getScreenName());
    }
}
