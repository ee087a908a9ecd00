/*
 * Hosts one news list: once its views are bound, it places a newly built NewsListFragment in the
 * fragment_content container, and it only logs when its pager page is selected.
 */
package com.velvano.eve.fragment;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.utils.EveLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.plugin_news)
public class NewsFragment extends EveFragment implements ViewPagerFragment {

    private static final String TAG = NewsFragment.class.getName();

    @AfterViews
    void setUp() {
        NewsListFragment fragment = NewsListFragment_.builder().build();
        // replace removes whatever child sits in the container, so a rerun of setUp leaves one
        // list instead of stacking two.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPagerSelected() {
        EveLog.d(TAG, "onPagerSelected = " + TAG);
    }
}
