/*
 * Runs a three-page swipeable intro and then opens the main screen. setupViews colors the status
 * bar, locks the page dots against taps and builds the pager. A page-change listener calls
 * updateDots, which moves the dot selection and, on the last page, swaps the skip button and the
 * dots for the start button. Both the skip and the start click open MainActivity_ and close this
 * screen.
 */
package com.velvano.eve.activity;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.GuidePageChangeListener;
import unnamed.GuideShowRunnable;

@EActivity(R.layout.activity_guide)
public class GuideActivity extends EveActionBarActivity {
    @ViewById(R.id.guide_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.guide_btn)
    public Button guideButton;
    @ViewById(R.id.skip)
    Button skipButton;
    @ViewById(R.id.radioGroup)
    RadioGroup dotGroup;
    @ViewById(R.id.dot1)
    RadioButton firstDot;
    @ViewById(R.id.dot2)
    RadioButton secondDot;
    @ViewById(R.id.dot3)
    RadioButton thirdDot;

    @AfterViews
    void setupViews() {
        // setStatusBarColor is only available from API 21. The translucent-status flag must be
        // cleared and the system-bar flag set for the color to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        // The dots only show progress, so a tap must not change the selection. Only updateDots
        // moves it.
        firstDot.setClickable(false);
        secondDot.setClickable(false);
        thirdDot.setClickable(false);
        initPages();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    void initPages() {
        // Pages are added in order, so positions 0 to 2 match the cases in updateDots.
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.guide_page_1, null);
        pages.add(view);
        view = inflater.inflate(R.layout.guide_page_2, null);
        pages.add(view);
        view = inflater.inflate(R.layout.guide_page_3, null);
        pages.add(view);
        viewPager.setAdapter(new GuidePagerAdapter(pages));
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        // Passing true draws pages in reverse order, so the page that is leaving stays above the
        // one that is arriving.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Each call first restores the dots and the skip button and hides the start button, so swiping
     * back from the last page undoes that page's changes. A page number outside 0 to 2 gets only
     * this reset.
     */
    public void updateDots(int page) {
        dotGroup.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);
        guideButton.setVisibility(View.GONE);
        switch (page) {
        case 0:
            firstDot.setChecked(true);
            break;
        case 1:
            secondDot.setChecked(true);
            break;
        case 2:
            thirdDot.setChecked(true);
            skipButton.setVisibility(View.GONE);
            dotGroup.setVisibility(View.GONE);
            // Hands GuideShowRunnable to the base class's runOnUiThread with a value of 100.
            runOnUiThread(new GuideShowRunnable(this), 100);
            break;

        }
    }

    @Click(R.id.skip)
    public void onSkipClick() {
        // finish removes the guide, so Back from the main screen does not return here.
        MainActivity_.intent(this).start();
        finish();
    }

    @Click(R.id.guide_btn)
    public void onStartClick() {
        MainActivity_.intent(this).start();
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {
        public List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page views themselves serve as the pager's keys, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the cached page view and returns that same view as its key. Pages are inflated
            // once and reused, never recreated.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {
        /**
         * Smallest scale a page reaches while it is sliding out.
         */
        private static final float MIN_SCALE = 0.95f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Below -1 the page is fully off-screen to the left, and above 1 to the right. Both
            // are made invisible.
            if (position < -1)
                view.setAlpha(0);
            else if (position <= 0) {
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) {
                // For position 0.5: alpha is 0.5, translationX is -0.5 × width, which cancels the
                // pager's slide, and scale is 0.95 + 0.05 × 0.5 = 0.975.
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else
                view.setAlpha(0);
        }
    }
}
