/*
 * Shows the 推荐规则 screen, whose toolbar navigation click goes to BackClickListener.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.BackClickListener;

/**
 * 推荐规则: how the school recommendation works, as text.
 */
@EActivity(R.layout.activity_recommend_regulation)
public class RecommendRegulationActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "推荐规则", true);
        // Set after setActionBar, so this listener replaces any navigation listener that call
        // installed.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
