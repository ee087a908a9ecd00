/*
 * Shows one school's detail screen: a collapsing header with logo, up to four tags and an action
 * button over a seven-tab pager of school fragments. After view injection it builds a view model
 * and either binds the School extra at once or, given only a hash id, asks the view model to load
 * the school and hands the result to SchoolDetailLoadListener. Toolbar, app bar, FAB and pager
 * listeners are each built with this activity, so they share its public fields such as appBar,
 * viewPager, fab, collapsed and school. The options menu picks its quest and star icons from
 * collapsed and the view model's follow state.
 */
package com.velvano.eve.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.GuestBookFragment_;
import com.velvano.eve.fragment.SchoolContractFragment_;
import com.velvano.eve.fragment.SchoolEnrollmentFragment_;
import com.velvano.eve.fragment.SchoolIntroduceFragment_;
import com.velvano.eve.fragment.SchoolMajorFragment_;
import com.velvano.eve.fragment.SchoolScoreDetailFragment_;
import com.velvano.eve.fragment.SchoolWeiboFragment_;
import com.velvano.eve.fragment.ViewPagerFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SchoolDetailViewModel;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.Subject;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

import java.util.List;

import junit.framework.Assert;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

import unnamed.SchoolDetailActionClickListener;
import unnamed.SchoolDetailExpandClickListener;
import unnamed.SchoolDetailGuestBookClickListener;
import unnamed.SchoolDetailLoadListener;
import unnamed.SchoolDetailOffsetListener;
import unnamed.SchoolDetailPageChangeListener;
import unnamed.SchoolDetailSelectTabRunnable;
import unnamed.SchoolFollowListener;
import unnamed.SchoolFollowStatusListener;

@EActivity(R.layout.activity_school_detail)
public class SchoolDetailActivity extends EveActionBarActivity {
    static final String TAG = SchoolDetailActivity.class.getName();

    /**
     * These four extras are used only as arguments for the score-line tab fragment.
     */
    @Extra("province")
    Province province;
    @Extra("subject")
    Subject subject;
    @Extra("score")
    Integer score;
    @Extra("batch")
    String batch;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.appbar)
    public AppBarLayout appBar;
    @ViewById(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @ViewById(R.id.school_logo_view)
    ImageView logoView;
    /**
     * Exactly four labels, matching the fixed loop bound in bindSchool.
     */
    @ViewsById({R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4})
    List<TextView> tagViews;
    @ViewById(R.id.viewpager)
    public ViewPager viewPager;
    @ViewById(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @ViewById(R.id.quest)
    ImageButton questButton;
    @ViewById(R.id.fab)
    public FloatingActionButton fab;

    SchoolDetailViewModel viewModel;

    /**
     * Pager positions; each must equal the index of that tab's title in
     * SchoolDetailPagerAdapter.titles, because getItem and getPageTitle both index by position.
     */
    private static final int TAB_SCORE_LINE = 0;
    private static final int TAB_INTRODUCE = 1;
    private static final int TAB_MAJOR = 2;
    private static final int TAB_ENROLLMENT = 3;
    private static final int TAB_WEIBO = 4;
    private static final int TAB_GUESTBOOK = 5;
    private static final int TAB_CONTRACT = 6;

    private ImageRequestManager imageRequestManager;

    /**
     * Fragments by pager position, filled lazily by the adapter; the adapter constructor allocates
     * it only when null, so a later adapter reuses fragments an earlier one created.
     */
    Fragment[] fragments;
    /**
     * Public so the listeners built with this activity can read and update them; appBarHeight is
     * set in initToolbar, and collapsed picks the menu icons in onPrepareOptionsMenu.
     */
    public int appBarHeight;
    public boolean expanded = true;
    public boolean collapsed = true;

    /**
     * Either passed by the caller or, when absent, looked up from schoolHashId in onViewsReady.
     */
    @Extra("school")
    public School school;
    @Extra("schoolHashId")
    String schoolHashId;

    @AfterViews
    public void onViewsReady() {
        viewModel = new SchoolDetailViewModel(this);
        // With a school in hand the screen is built now; otherwise none of the init methods run
        // here and the lookup result goes to a SchoolDetailLoadListener holding this activity.
        if (school != null) {
            initViewModel();
            initToolbar();
            initFab();
            bindSchool();
        } else {
            viewModel.readSchoolByHashId(schoolHashId, new SchoolDetailLoadListener(this));
        }
    }

    void initViewModel() {
        viewModel.init(school);
    }

    /**
     * Needs school set, since the title is its name.
     */
    void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(school.getName());
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        toolbar.setOnClickListener(new SchoolDetailExpandClickListener(this));

        // Converts 190 dp to pixels for this screen's density and truncates; at density 2.0 that
        // is 190 * 2.0 = 380.
        appBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190,
                getResources().getDisplayMetrics());
        appBar.addOnOffsetChangedListener(new SchoolDetailOffsetListener(this));
    }

    void initFab() {
        // Starts hidden; fab is public so code holding this activity can show it later.
        fab.hide();
        fab.setOnClickListener(new SchoolDetailGuestBookClickListener(this));
    }

    /**
     * Needs school non-null and viewModel already initialised; fills the header from school, then
     * sets up follow state and the pager.
     */
    void bindSchool() {
        if (imageRequestManager == null)
            imageRequestManager = ImageRequestManager.getInstance(this);
        // Volley's listener shows the gray circle until the logo loads and the default school
        // image if the request fails.
        imageRequestManager.getImageLoader().get(school.getLogoUrl(),
                ImageLoader.getImageListener(logoView, R.drawable.circle_bg_gray,
                        R.drawable.default_school_image_90));

        List<School.Tag> tags = school.getTags();
        // Shows one label per tag, at most four, and hides the rest: with two tags, tag1 and tag2
        // show names while tag3 and tag4 are GONE with empty text. A null list hides all four;
        // tags past the fourth are never shown.
        for (int i = 0; i < 4; i++) {
            TextView v = tagViews.get(i);
            v.setVisibility((tags != null && i < tags.size()) ? View.VISIBLE : View.GONE);
            // Reads back the visibility just set, so tags.get(i) runs only when tags is non-null
            // and i is in range.
            v.setText((v.getVisibility() == View.VISIBLE) ? tags.get(i).getName() : "");
        }

        questButton.setVisibility(View.VISIBLE);
        // Disabled only when the school has no platform hash id and is not isCs; an isCs school
        // gets the teacher icon even when a hash id is present.
        if (TextUtils.isEmpty(school.getPlatformHashId()) && !school.isCs()) {
            questButton.setEnabled(false);
            questButton.setImageResource(R.drawable.detail_disable);
        } else {
            questButton.setEnabled(true);
            questButton.setImageResource(school.isCs() ? R.drawable.detail_teacher : R.drawable.detail_enable);
        }
        questButton.setOnClickListener(new SchoolDetailActionClickListener(this));

        // The follow answer is delivered to SchoolFollowListener rather than returned here.
        viewModel.isSchoolFollowed(new SchoolFollowListener(this));

        // A fresh adapter on each bind; fragments already in the fragments array are kept.
        viewPager.setAdapter(new SchoolDetailPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new SchoolDetailPageChangeListener(this));
        tabStrip.setViewPager(viewPager);
        // Tab selection is posted 250 ms later, after the pager and tab strip are connected.
        viewPager.postDelayed(new SchoolDetailSelectTabRunnable(this), 250);
    }

    /**
     * Builds each tab's fragment on first request and records every fragment in the activity's
     * fragments array so currentFragment can find the shown page.
     */
    class SchoolDetailPagerAdapter extends FragmentPagerAdapter {
        /**
         * Seven titles indexed by tab position; their count also sizes fragments and sets the page
         * count.
         */
        String[] titles = new String[]{"分数线", "官方介绍", "开设专业", "招生计划", "学校公告", "留言板", "联系学校"};

        public SchoolDetailPagerAdapter(FragmentManager fm) {
            super(fm);
            if (fragments == null)
                fragments = new Fragment[titles.length];
        }

        Fragment currentFragment() {
            // This can be null if the current page's fragment has not been instantiated yet.
            return fragments[viewPager.getCurrentItem()];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for this position; a cached entry is returned instead of building another.
            Fragment f = fragments[position];
            if (f == null) {
                switch (position) {
                    case TAB_SCORE_LINE:
                        // Only the score-line tab receives province, subject, score and batch; the
                        // other tabs get just the school.
                        f = SchoolScoreDetailFragment_.builder()
                                .arg("province", province)
                                .arg("subject", subject)
                                .arg("score", score)
                                .arg("batch", batch)
                                .arg("school", school)
                                .build();
                        break;
                    case TAB_INTRODUCE:
                        f = SchoolIntroduceFragment_.builder()
                                .arg("school", school)
                                .build();
                        break;
                    case TAB_MAJOR:
                        f = SchoolMajorFragment_.builder()
                                .arg("school", school)
                                .build();
                        break;
                    case TAB_ENROLLMENT:
                        f = SchoolEnrollmentFragment_.builder()
                                .arg("school", school)
                                .build();
                        break;
                    case TAB_WEIBO:
                        f = SchoolWeiboFragment_.builder()
                                .arg("school", school)
                                .build();
                        break;
                    case TAB_GUESTBOOK:
                        f = GuestBookFragment_.builder()
                                .arg("school", school)
                                .build();
                        break;
                    case TAB_CONTRACT:
                        f = SchoolContractFragment_.builder()
                                .arg("school", school).build();
                        break;
                }
                fragments[position] = f;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Zero pages while school is null, so the pager stays empty until a school is bound.
            return school == null ? 0 : titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager already holds rather than a new one
            // from getItem; storing it keeps the array pointing at the fragment really shown.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragments[position] = f;
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_school_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the menu resource lists the quest item first and the star item second.
        MenuItem itemQuest = menu.getItem(0), itemStar = menu.getItem(1);
        ActionBar actionBar = getSupportActionBar();
        Assert.assertNotNull(actionBar);
        // Expanded header: the quest item follows the same rule as the header button and icons
        // switch to white; collapsed header: quest is hidden and icons are black. The star is
        // selected whenever the view model reports the school followed.
        if (!collapsed) {
            itemQuest.setVisible(!TextUtils.isEmpty(school.getPlatformHashId()) || school.isCs());
            itemQuest.setIcon(R.drawable.ic_quest);
            itemStar.setIcon(viewModel.isFollowed() ? R.drawable.ic_star_selected : R.drawable.ic_star_white);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        } else {
            itemQuest.setVisible(false);
            itemStar.setIcon(viewModel.isFollowed() ? R.drawable.ic_star_selected : R.drawable.ic_star_black);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        return true;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_star:
                // Following needs a login; without one only the login dialog appears.
                if (!UserHelper.isLogin(this))
                    NotificationHelper.loginDialog(this);
                else {
                    viewModel.changeFollowStatus(new SchoolFollowStatusListener(this));
                }
                break;
            case R.id.action_quest:
                openQuest();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void openQuest() {
        // Needs a login; with no platform hash id it starts CSListActivity_, otherwise
        // QAActivity_, passing the school to either.
        if (!UserHelper.isLogin(this)) {
            NotificationHelper.loginDialog(this);
        } else {
            if (TextUtils.isEmpty(school.getPlatformHashId())) {
                CSListActivity_.intent(this).extra("school", school).start();
            } else {
                QAActivity_.intent(this).extra("school", school).start();
            }
        }
    }

    /**
     * Notifies the current page's fragment if it exists and implements ViewPagerFragment; the page
     * comes from viewPager.getCurrentItem(), not from position.
     */
    public void onPagerSelected2(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            Fragment f = ((SchoolDetailPagerAdapter) adapter).currentFragment();
            if (f != null && f instanceof ViewPagerFragment)
                ((ViewPagerFragment) f).onPagerSelected();
        }
    }
}
