/*
 * Shows the topics of one Theme, received through the "theme" extra, by placing a
 * TopicListFragment_ in fragment_content and titling the toolbar with the theme's display name. A
 * menu action opens PickThemeActivity_ for a result under request code 58. When a different theme
 * comes back, the title and fragment are rebuilt for it; when none comes back, the screen closes.
 * With no theme extra, neither the title, the fragment nor the new-topic button is set up.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.TopicListFragment_;
import com.velvano.eve.pojo.Theme;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.ThemeNewTopicClickListener;

@EActivity(R.layout.activity_theme_topic)
public class ThemeTopicActivity extends EveActionBarActivity {

    private static final String TAG = ThemeTopicActivity.class.getName();

    @Extra("theme")
    public Theme theme;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    public Fragment topicFragment;

    @ViewById(R.id.new_topic)
    FloatingActionButton newTopicButton;

    @AfterViews
    void initViews() {
        // Without a theme nothing is set up, including the new-topic button listener.
        if (theme != null) {
            setActionBar(toolbar, theme.getDisplayName(), true);

            // The fragment receives the theme and an "initial" flag of true; replace swaps out any
            // fragment already in the container.
            topicFragment = TopicListFragment_.builder().arg("theme", theme).arg("initial", true).build();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, topicFragment).commit();

            newTopicButton.setOnClickListener(new ThemeNewTopicClickListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_theme_topic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case R.id.action_pick_theme:
                // "cancelable" is passed as false, and request code 58 must match the
                // @OnActivityResult(58) handler below.
                PickThemeActivity_.intent(this).extra("cancelable", false).startForResult(58);
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @OnActivityResult(58)
    void onPickThemeResult(int resultCode, Intent data) {
        // Only result code 1 is handled; any other code leaves the screen unchanged. A result with
        // no data or no theme finishes the activity.
        if (resultCode == 1) {
            Theme newTheme = data == null ? null : (Theme) data.getSerializableExtra("theme");
            if (newTheme == null) {
                finish();
                return;
            }
            // Picking the theme already shown keeps the current fragment instead of rebuilding it.
            if (newTheme.getId().equals(theme.getId()))
                return;
            theme = newTheme;
            setActionBar(toolbar, theme.getDisplayName(), true);
            // Rebuilt with the same arguments as in initViews, so the new theme's list starts like
            // a freshly opened one.
            topicFragment = TopicListFragment_.builder().arg("theme", theme).arg("initial", true).build();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, topicFragment).commit();
        }
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }
}
