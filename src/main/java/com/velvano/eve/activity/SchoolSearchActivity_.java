/*
 * Extends SchoolSearchActivity so that, once the activity_school_search layout is set, the
 * toolbar, search input and hint area are looked up into the parent's fields. It then gives the
 * submit, clear and filter buttons their click listeners and runs setupViews. onCreate makes this
 * instance's own view-change notifier current while it registers itself and runs the parent's
 * onCreate. setContentView then fires that notifier, which leads to onViewChanged. Static intent()
 * methods return a builder that starts the activity from a context or a support fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.velvano.eve.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SearchClearClickListener;
import unnamed.SearchFilterClickListener;
import unnamed.SearchSubmitClickListener;

/**
 * Subclass that binds the search views, wires submit, clear and filter and calls setupViews.
 */
public final class SchoolSearchActivity_ extends SchoolSearchActivity implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered during this activity's onCreate; only this instance's
     * setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so the registration below, and any made inside the
        // parent's onCreate, land on it; the previous notifier is restored right after, leaving
        // the shared current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below fires onViewChanged from here,
        // so views bind and setupViews runs only after the parent's onCreate has finished.
        setContentView(R.layout.activity_school_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SchoolSearchActivity_.IntentBuilder_ intent(Context context) {
        return new SchoolSearchActivity_.IntentBuilder_(context);
    }

    public static SchoolSearchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SchoolSearchActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SchoolSearchActivity_.IntentBuilder_>
    {
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SchoolSearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SchoolSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment comes first so the result goes back to that fragment; a plain
            // context that is not an Activity cannot receive a result, so the request code is
            // dropped there.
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
        searchInput = ((EditText) hasViews.findViewById(R.id.search_input));
        hintContent = ((View) hasViews.findViewById(R.id.search_hint_content));
        {
            // Each button is optional: when the layout has no such view, its listener is skipped
            // instead of failing.
            View view = hasViews.findViewById(R.id.search_submit);
            if (view != null) {
                view.setOnClickListener(new SearchSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_clear);
            if (view != null) {
                view.setOnClickListener(new SearchClearClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.search_filter);
            if (view != null) {
                view.setOnClickListener(new SearchFilterClickListener(this));
            }
        }
        // Runs last, after all three fields and the three listeners are in place.
        setupViews();
    }

}
