package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.widget.commontoolbar.CommonToolBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AboutAppKeyClickListener;
import unnamed.AboutChannelClickListener;
import unnamed.AboutHostSwitchClickListener;
import unnamed.AboutTokenClickListener;

/**
 * Subclass that binds the about page's texts and its four hidden-tap handlers, then calls
 * initViews.
 */
public final class AboutActivity_ extends AboutActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutActivity_.IntentBuilder_ intent(Context context) {
        return new AboutActivity_.IntentBuilder_(context);
    }

    public static AboutActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AboutActivity_.IntentBuilder_(supportFragment.getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (CommonToolBar) hasViews.findViewById(R.id.toolbar);
        appVersionText = (TextView) hasViews.findViewById(R.id.app_version);
        addressText = (TextView) hasViews.findViewById(R.id.address_text);
        copyrightText = (TextView) hasViews.findViewById(R.id.copyright_text);
        View view = hasViews.findViewById(R.id.copyright_text);
        if (view != null) {
            view.setOnClickListener(new AboutHostSwitchClickListener(this));
        }
        view = hasViews.findViewById(R.id.channel_text);
        if (view != null) {
            view.setOnClickListener(new AboutChannelClickListener(this));
        }
        view = hasViews.findViewById(R.id.appKey_text);
        if (view != null) {
            view.setOnClickListener(new AboutAppKeyClickListener(this));
        }
        view = hasViews.findViewById(R.id.token_text);
        if (view != null) {
            view.setOnClickListener(new AboutTokenClickListener(this));
        }
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
