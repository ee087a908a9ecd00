/*
 * Wires up SchoolDetailActivity at runtime. onCreate registers this instance for view changes and
 * reads the extras before super.onCreate, then sets the layout. The layout override notifies the
 * listener, and onViewChanged assigns the header, pager, tab and button views. It then fills
 * tagViews with four tag labels and calls onViewsReady. IntentBuilder_ launches the screen from a
 * context or a support fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.Subject;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the school (or its hash id) and the score extras, binds the header, tabs and buttons and calls onViewsReady.
 */
public final class SchoolDetailActivity_ extends SchoolDetailActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this instance's notifier
        // holds the registration made on the next line.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so the fields are set before any superclass creation code
        // runs.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Only the layout-id overload of setContentView is overridden here, so this is the call
        // that triggers binding.
        setContentView(R.layout.activity_school_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        // Each key is read only when present. A caller may pass just school or just schoolHashId,
        // and the other field keeps its prior value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("province")) {
                province = ((Province) extras_.getSerializable("province"));
            }
            if (extras_.containsKey("subject")) {
                subject = ((Subject) extras_.getSerializable("subject"));
            }
            if (extras_.containsKey("score")) {
                // Read as a Serializable and cast, so the caller must put score as an Integer; a
                // missing key leaves score untouched.
                score = ((Integer) extras_.getSerializable("score"));
            }
            if (extras_.containsKey("batch")) {
                batch = extras_.getString("batch");
            }
            if (extras_.containsKey("school")) {
                school = ((School) extras_.getSerializable("school"));
            }
            if (extras_.containsKey("schoolHashId")) {
                schoolHashId = extras_.getString("schoolHashId");
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        // A replacement intent re-reads the extras, so the fields follow the latest intent without
        // rebinding views.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static SchoolDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SchoolDetailActivity_.IntentBuilder_(context);
    }

    public static SchoolDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SchoolDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SchoolDetailActivity_.IntentBuilder_>
    {
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SchoolDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SchoolDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself; from a plain context the activity is started
            // without a result, dropping the request code.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        appBar = ((AppBarLayout) hasViews.findViewById(R.id.appbar));
        collapsingToolbar = ((CollapsingToolbarLayout) hasViews.findViewById(R.id.collapsing_toolbar));
        logoView = ((ImageView) hasViews.findViewById(R.id.school_logo_view));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.tab_strip));
        questButton = ((ImageButton) hasViews.findViewById(R.id.quest));
        fab = ((FloatingActionButton) hasViews.findViewById(R.id.fab));
        // A fresh list is built on each view change, ordered tag1 to tag4, so index 0 is tag1. An
        // id missing from the layout adds a null entry.
        tagViews = new ArrayList<>();
        tagViews.add((TextView) hasViews.findViewById(R.id.tag1));
        tagViews.add((TextView) hasViews.findViewById(R.id.tag2));
        tagViews.add((TextView) hasViews.findViewById(R.id.tag3));
        tagViews.add((TextView) hasViews.findViewById(R.id.tag4));
        // Called last, once every field above has been assigned.
        onViewsReady();
    }

}
