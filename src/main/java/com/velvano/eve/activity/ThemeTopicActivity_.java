/*
 * Extends ThemeTopicActivity so that a Theme passed under the "theme" key fills the parent's theme
 * field before the parent's onCreate runs. Setting the activity_theme_topic layout binds the
 * toolbar and the new-topic floating button, then calls initViews. onCreate registers this
 * instance on its own view-change notifier around the parent's onCreate, then restores the
 * previous notifier; every setContentView overload fires it, which runs onViewChanged. Results
 * with request code 58 go to onPickThemeResult. Static intent() methods build a starter from a
 * context, a framework fragment or a support fragment, with version checks for starting with
 * options.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.pojo.Theme;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ThemeTopicActivity that reads the theme extra, binds the views and routes the theme
 * pick result.
 */
public final class ThemeTopicActivity_
    extends ThemeTopicActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String THEME_EXTRA = "theme";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are injected and this instance registered before the parent's onCreate, so theme
        // is already set there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is back; the override fires onViewChanged, so
        // initViews runs after the parent's onCreate.
        setContentView(R.layout.activity_theme_topic);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static ThemeTopicActivity_.IntentBuilder_ intent(Context context) {
        return new ThemeTopicActivity_.IntentBuilder_(context);
    }

    public static ThemeTopicActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ThemeTopicActivity_.IntentBuilder_(fragment);
    }

    public static ThemeTopicActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ThemeTopicActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not route the back key to onBackPressed, so it is called
        // here for the first press only (repeat count 0); the key still goes on to the parent.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        newTopicButton = ((FloatingActionButton) hasViews.findViewById(R.id.new_topic));
        // Both view fields are assigned before initViews.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave theme unchanged.
        if (extras_ != null) {
            if (extras_.containsKey(THEME_EXTRA)) {
                theme = ((Theme) extras_.getSerializable(THEME_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees every result first; only request code 58 is routed further, and other
        // codes fall through the switch.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  58:
                onPickThemeResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ThemeTopicActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ThemeTopicActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ThemeTopicActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ThemeTopicActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order is support fragment, then framework fragment, so the result lands in the
            // fragment that asked; then an Activity context; a plain context can only start the
            // activity and drops the request code.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                // Starting with an options bundle needs API 16 or later; older devices start
                // without lastOptions.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
