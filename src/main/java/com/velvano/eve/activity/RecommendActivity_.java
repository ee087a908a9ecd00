/*
 * Prepares the recommendation activity, which takes no extras. On creation it runs the parent's
 * onCreate with this instance's notifier active, then inflates the recommendation layout. The
 * notifier's callback binds the sliding panel, floating menu button, toolbar, view pager and tab
 * strip, and attaches a RecommendFetchClickListener to the button. It then calls setupViews().
 * onActivityResult sends request codes 15 and 51 to their own handlers. The nested builder starts
 * the activity from a context or either kind of fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RecommendFetchClickListener;

public final class RecommendActivity_
    extends RecommendActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires it, so the views, the click listener and setupViews() are
     * all set up again after a content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and the parent's onCreate run; the earlier one
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_recommend);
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

    /**
     * With no extras to read, this only registers the activity for view-change callbacks.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static RecommendActivity_ .IntentBuilder_ intent(Context context) {
        return new RecommendActivity_ .IntentBuilder_(context);
    }

    public static RecommendActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new RecommendActivity_ .IntentBuilder_(fragment);
    }

    public static RecommendActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RecommendActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, a back key-down with repeat count 0 calls onBackPressed; in
        // every case the parent's onKeyDown decides the return value.
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        slidingUpPanelLayout = ((com.sothree.slidinguppanel.SlidingUpPanelLayout) hasViews.findViewById(R.id.sliding_up_panel_layout));
        recommendMenu = ((android.support.design.widget.FloatingActionButton) hasViews.findViewById(R.id.recommend_menu));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        viewPager = ((android.support.v4.view.ViewPager) hasViews.findViewById(R.id.viewpager));
        tabStrip = ((com.astuetz.PagerSlidingTabStrip) hasViews.findViewById(R.id.tab_strip));
        // The listener is attached only when the layout has the menu button; setupViews() runs
        // either way.
        if (recommendMenu!= null) {
            // The listener is given this activity.
            recommendMenu.setOnClickListener(new RecommendFetchClickListener(this));
        }
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; then only codes 15 and 51 go to their handlers, and
        // any other code gets no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  15 :
                onRequest15Result(resultCode, data);
                break;
            case  51 :
                onRequest51Result(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecommendActivity_ .IntentBuilder_>
    {

        /**
         * Set by the constructor that was used; startForResult checks the support fragment before
         * the platform one.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RecommendActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RecommendActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RecommendActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then the context. If the context is
            // not an Activity, startActivity is used and requestCode is dropped, so no result is
            // returned. Options are passed to a platform fragment only on API 16 and up, and never
            // to a support fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
