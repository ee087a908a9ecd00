package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.CheckInViewModel_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ClockFirstClickListener;
import unnamed.ClockSecondClickListener;

/**
 * Subclass that gets the view model, binds the clock-in views and their clicks and calls
 * initViews.
 */
public final class ClockActivity_ extends ClockActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        viewModel = CheckInViewModel_.getInstance_(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_clock);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClockActivity_.IntentBuilder_ intent(Context context) {
        return new ClockActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClockActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ClockActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        tabGroup = ((RadioGroup) hasViews.findViewById(R.id.clock_tabs));
        checkInInput = ((EditText) hasViews.findViewById(R.id.check_in_input));
        checkInButton = ((Button) hasViews.findViewById(R.id.check_in_btn));
        if (checkInButton != null) {
            checkInButton.setOnClickListener(new ClockFirstClickListener(this));
        }
        View view = hasViews.findViewById(R.id.clock_me);
        if (view != null) {
            view.setOnClickListener(new ClockSecondClickListener(this));
        }
        initViews();
    }

}
