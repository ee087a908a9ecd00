/*
 * Gives ClockMeActivity its view model, its toolbar and its history list before the screen is
 * used. onCreate installs a private notifier, sets the view model, runs the superclass onCreate
 * and then loads the layout. Loading the layout notifies that notifier, which calls onViewChanged
 * to look up the views and run initViews. IntentBuilder_ builds the intent that starts this class.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.ClockMeViewModel_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that gets the view model, binds the history list and calls initViews.
 */
public final class ClockMeActivity_ extends ClockMeActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this activity's own notifier is
        // swapped in first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so the view model already exists while
        // ClockMeActivity.onCreate runs.
        viewModel = ClockMeViewModel_.getInstance_(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_clock_me);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this layout-ID overload of setContentView notifies, so the views are bound only
        // when the layout is set by resource ID.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClockMeActivity_.IntentBuilder_ intent(Context context) {
        return new ClockMeActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClockMeActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ClockMeActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A non-Activity context cannot receive a result, so there the activity is started
            // plainly and requestCode is not used.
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
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        initViews();
    }

}
