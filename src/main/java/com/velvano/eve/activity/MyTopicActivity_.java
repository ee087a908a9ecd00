/*
 * Adds view binding and a launch builder to MyTopicActivity. The notifier is swapped in around the
 * parent onCreate so this activity registers as the listener, and then the activity_my_topic
 * layout is set. Every setContentView call looks up the tab strip, toolbar and view pager again
 * and calls initToolbar(). IntentBuilder_ builds an intent for this class and starts it from a
 * support fragment, platform fragment, Activity or other Context, in that order of preference.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyTopicActivity_
        extends MyTopicActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this notifier has to be current
        // before init_ runs; it is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, which is what
        // triggers the first binding pass.
        setContentView(R.layout.activity_my_topic);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so findViewById in onViewChanged
        // searches the new hierarchy.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyTopicActivity_.IntentBuilder_ intent(Context context) {
        return new MyTopicActivity_.IntentBuilder_(context);
    }

    public static MyTopicActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyTopicActivity_.IntentBuilder_(fragment);
    }

    public static MyTopicActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyTopicActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the platform does not call onBackPressed on its own, so the first
        // non-repeated back key calls it here before the key goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id that is absent from the layout gives null, and the cast keeps it as
        // null in the field.
        tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.tab_strip));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        // initToolbar() runs after all three fields are assigned, so it sees the views of the
        // current layout.
        initToolbar();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyTopicActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, MyTopicActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity() supplies the context, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), MyTopicActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyTopicActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over every other source; this branch passes no lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                // Fragment.startActivityForResult with an options Bundle is available only from
                // API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // Without an Activity or fragment nothing can receive a result, so requestCode is
                // dropped and the activity is just started.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
