package com.velvano.eve.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.velvano.eve.R;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the carousel pager, its indicators and close button, then calls setupViews.
 * Nothing starts it, so it has no intent builder.
 */
public final class CarouselActivity_ extends CarouselActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        indicators = new ArrayList<ImageView>();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_carousel);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        indicators.clear();
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        closeButton = ((Button) hasViews.findViewById(R.id.carousel_close));
        int[] ids = {R.id.indicator1, R.id.indicator2, R.id.indicator3};
        for (int id : ids) {
            ImageView view = ((ImageView) hasViews.findViewById(id));
            if (view != null) {
                indicators.add(view);
            }
        }
        setupViews();
    }

}
