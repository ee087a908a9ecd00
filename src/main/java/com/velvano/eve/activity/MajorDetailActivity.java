package com.velvano.eve.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.MajorDetailFragment;
import com.velvano.eve.fragment.MajorIntroduceFragment_;
import com.velvano.eve.fragment.MajorNearFragment_;
import com.velvano.eve.fragment.MajorSchoolFragment_;
import com.velvano.eve.fragment.ViewPagerFragment;
import com.velvano.eve.mvvm.model.MajorDetailViewModel;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.MajorDetail;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.MajorDetailExpandClickListener;
import unnamed.MajorDetailOffsetListener;
import unnamed.MajorDetailPageListener;
import unnamed.MajorDetailReadListener;
import unnamed.MajorDetailTabRunnable;

/**
 * A major's detail: degrees and study period in the collapsing bar, then the pages 专业介绍,
 * 开设院校 and 相近专业 once /major/readDetail answers. Opened with "major" or "majorHashId".
 */
@EActivity(R.layout.activity_major_detail)
public class MajorDetailActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.appbar)
    public AppBarLayout appBarLayout;

    @ViewById(R.id.major_degree)
    public TextView degreeView;

    @ViewById(R.id.major_period)
    public TextView periodView;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;

    @Extra("major")
    Major major;

    @Extra("majorHashId")
    String majorHashId;

    public MajorDetail majorDetail;

    public boolean expanded = true;

    public boolean showMenu = true;

    /**
     * The bar offset past which the bar counts as scrolled away.
     */
    public int scrollRange;

    MajorDetailViewModel viewModel;

    Fragment[] fragments = new Fragment[3];

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, major == null ? "" : major.getName(), true);
        toolbar.setOnClickListener(new MajorDetailExpandClickListener(this));
        scrollRange = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        appBarLayout.addOnOffsetChangedListener(new MajorDetailOffsetListener(this));
        viewModel = new MajorDetailViewModel(this);
        viewModel.readMajorDetail(major == null ? majorHashId : major.getHashId(), new MajorDetailReadListener(this));
    }

    public String formatDegrees(List<String> degrees) {
        return degrees == null ? null : TextUtils.join("、", degrees);
    }

    public void setupPages() {
        viewPager.setAdapter(new MajorDetailPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MajorDetailPageListener(this));
        tabStrip.setViewPager(viewPager);
        runOnUiThread(new MajorDetailTabRunnable(this), 250);
    }

    public void selectPage(int position) {
        if (fragments[position] instanceof ViewPagerFragment) {
            ((ViewPagerFragment) fragments[position]).onPagerSelected();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    class MajorDetailPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"专业介绍", "开设院校", "相近专业"};

        MajorDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = position == 0 ? MajorIntroduceFragment_.builder().build()
                    : position == 1 ? MajorSchoolFragment_.builder().build() : MajorNearFragment_.builder().build();
            ((MajorDetailFragment) f).updateMajorDetail(majorDetail);
            fragments[position] = f;
            return f;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
