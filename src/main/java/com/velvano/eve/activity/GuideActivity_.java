/*
 * Subclass of GuideActivity that binds the annotated view fields and click listeners once content
 * is set, then calls setupViews. onCreate registers this instance with its own
 * OnViewChangedNotifier. Every setContentView variant fires that notifier, which calls
 * onViewChanged. onViewChanged looks up the views and wires the buttons. Static intent factories
 * return IntentBuilder_, which starts this activity from a Context, a platform Fragment or a
 * support Fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvano.eve.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.GuideNextClickListener;
import unnamed.GuideSkipClickListener;

public final class GuideActivity_ extends GuideActivity implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this instance's notifier
        // is swapped in first. The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore. The override below notifies this instance's notifier, which
        // triggers onViewChanged and with it setupViews.
        setContentView(R.layout.activity_guide);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs the lookups, so the fields always point at views in the
        // current layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Factory overloads keep the caller, so startForResult can route the result back to the right
     * component.
     */
    public static GuideActivity_.IntentBuilder_ intent(Context context) {
        return new GuideActivity_.IntentBuilder_(context);
    }

    public static GuideActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GuideActivity_.IntentBuilder_(fragment);
    }

    public static GuideActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GuideActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GuideActivity_.IntentBuilder_>
    {

        /**
         * Only one of the two fragment fields is set, depending on the constructor used. When
         * built from a Context, both stay null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GuideActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GuideActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GuideActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment takes precedence, then the platform fragment, then an Activity
         * context. Launch options are passed only on Jelly Bean or later. A non-Activity context
         * falls back to startActivity, which takes no request code and returns no result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first press of the back key (code 4) calls onBackPressed. The event
        // still goes to super either way.
        if (SdkVersionHelper.getSdkInt() <5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(R.id.guide_viewpager));
        skipButton = ((Button) hasViews.findViewById(R.id.skip));
        dotGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
        guideButton = ((Button) hasViews.findViewById(R.id.guide_btn));
        firstDot = ((RadioButton) hasViews.findViewById(R.id.dot1));
        secondDot = ((RadioButton) hasViews.findViewById(R.id.dot2));
        thirdDot = ((RadioButton) hasViews.findViewById(R.id.dot3));
        // Any lookup may return null, so a listener is attached only when its button exists.
        if (skipButton!= null) {
            skipButton.setOnClickListener(new GuideNextClickListener(this));
        }
        if (guideButton!= null) {
            guideButton.setOnClickListener(new GuideSkipClickListener(this));
        }
        // Runs last because setupViews reads the fields bound above.
        setupViews();
    }

}
