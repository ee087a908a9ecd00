/*
 * Adds view-change wiring and a launch builder to MeActivity. onCreate makes this instance's
 * notifier the current one, registers the activity as its listener, runs the parent onCreate,
 * restores the earlier notifier and then sets the activity_me layout. Each setContentView overload
 * then notifies, which leads to onViewChanged. The static intent() factories return an
 * IntentBuilder_ that targets this class from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeActivity_
        extends MeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap must
        // come before init_; if it did not, onViewChanged would not be delivered to this activity.
        // The earlier notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the notification reaches a listener that is already
        // registered.
        setContentView(R.layout.activity_me);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static MeActivity_.IntentBuilder_ intent(Context context) {
        return new MeActivity_.IntentBuilder_(context);
    }

    public static MeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MeActivity_.IntentBuilder_(fragment);
    }

    public static MeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform dispatches onBackPressed only from API 5 on, so on older devices the first
        // back press is routed to it here. A repeat count of 0 skips auto-repeat events, and the
        // key still goes on to super either way.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This layout has no bound views, so only initViews() runs.
        initViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MeActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, MeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, since its getActivity() supplies the context the
            // intent is built with.
            super(fragment.getActivity(), MeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MeActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launcher is picked in this order: support fragment, platform fragment, Activity
            // context, then any other Context. For example, a builder made from a support fragment
            // with requestCode 3 takes this first branch, and lastOptions is not passed.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                // The Fragment overload that takes an options Bundle exists only from API 16, so
                // older versions launch without lastOptions.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A plain Context has no result callback, so requestCode is not used here and the
                // activity is only started.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
