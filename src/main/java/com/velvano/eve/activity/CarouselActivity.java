/*
 * Shows a swipeable intro carousel with one fragment per image in CAROUSEL_IMAGES. setupViews
 * attaches the pager adapter, a page-change listener and a close-button listener, each built with
 * this activity so they can reach the public indicators and close button.
 */
package com.velvano.eve.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.fragment.CarouselFragment_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

import unnamed.CarouselEnterClickListener;
import unnamed.CarouselPageListener;

/**
 * 引导轮播界面
 */
@EActivity(R.layout.activity_carousel)
public class CarouselActivity extends EveFragmentActivity {
    /**
     * Three images matched by three indicator views; changing the image count means changing the
     * indicator ids too.
     */
    static final int[] CAROUSEL_IMAGES = new int[]{R.drawable.carousel1, R.drawable.carousel2, R.drawable.carousel3};

    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewsById({R.id.indicator1, R.id.indicator2, R.id.indicator3})
    public List<ImageView> indicators;
    @ViewById(R.id.carousel_close)
    public Button closeButton;

    @AfterViews
    void setupViews() {
        CarouselPagerAdapter pagerAdapter = new CarouselPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new CarouselPageListener(this));
        closeButton.setOnClickListener(new CarouselEnterClickListener(this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    class CarouselPagerAdapter extends FragmentPagerAdapter {

        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment receives its drawable id under the argument key "CarouseImage";
            // positions stay within the array because getCount returns its length.
            return CarouselFragment_.builder().arg("CarouseImage", CAROUSEL_IMAGES[position]).build();
        }

        @Override
        public int getCount() {
            return CAROUSEL_IMAGES.length;
        }
    }
}
