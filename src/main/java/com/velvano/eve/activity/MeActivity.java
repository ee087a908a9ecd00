/*
 * Hosts MeFragment_ in the activity_me layout; once the annotation processor has bound the views,
 * initViews replaces anything in fragment_content with a new instance of that fragment.
 */
package com.velvano.eve.activity;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.fragment.MeFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_me)
public class MeActivity extends EveFragmentActivity {

    @AfterViews
    void initViews() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new MeFragment_()).commit();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
