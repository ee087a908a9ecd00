package com.velvano.eve.base;

import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.velvano.eve.EveApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of activities with a toolbar as action bar: toolbar setup, the up arrow as back, page
 * tracking and the app's visibility flag.
 */
public abstract class EveActionBarActivity extends AppCompatActivity {

    /**
     * This is the analytics page name. It must be the same in onResume and onPause so that page
     * start and page end match.
     */
    protected abstract String getScreenName();

    /**
     * Makes the toolbar the action bar with the given title; showBack shows the up arrow, which
     * then acts as the back key.
     */
    public void setActionBar(Toolbar toolbar, String title, boolean showBack) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // This guard leaves the title and arrow unset if no action bar is available.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    /**
     * Runs the action on the main thread after delayMillis.
     */
    public void runOnUiThread(Runnable action, long delayMillis) {
        // The Handler is not kept, so a posted action cannot be removed.
        new Handler(getMainLooper()).postDelayed(action, delayMillis);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item appears only when setActionBar enabled the arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page starts before the session resumes, and in onPause the page ends before the
        // session pauses. Every activityResumed has a matching activityPaused.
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
