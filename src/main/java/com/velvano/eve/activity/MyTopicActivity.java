/*
 * Shows the user's own questions and answers as two swipeable tabs. After the views are injected,
 * initToolbar sets the toolbar title and then calls setupPager, which attaches a two-page adapter
 * and links the tab strip to the pager. The adapter builds each page's fragment through the
 * generated builders and supplies the tab titles.
 */
package com.velvano.eve.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.fragment.MyTopicAnswerFragment_;
import com.velvano.eve.fragment.MyTopicQuestFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_topic)
public class MyTopicActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @AfterViews
    void initToolbar() {
        setActionBar(toolbar, "我的问答", true);
        setupPager();
    }

    void setupPager() {
        viewPager.setAdapter(new TopicPagerAdapter(getSupportFragmentManager()));
        // setViewPager reads the pager's adapter for page count and titles, so the adapter has to
        // be set first.
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Position 0 is the questions page and position 1 the answers page; getCount returns 2, so
     * getItem and getPageTitle are only asked for those two positions. FragmentPagerAdapter keeps
     * fragments it has created and calls getItem only for pages not yet built.
     */
    class TopicPagerAdapter extends FragmentPagerAdapter {

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            EveFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyTopicQuestFragment_.builder().build();
                    break;
                case 1:
                    fragment = MyTopicAnswerFragment_.builder().build();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = "我的提问";
                    break;
                case 1:
                    title = "我的回答";
                    break;
            }
            return title;
        }
    }
}
