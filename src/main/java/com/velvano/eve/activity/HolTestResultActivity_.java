/*
 * Sets up the Holland result screen. onCreate copies the serialized HolTestResult extra into
 * holTestResult before the parent's onCreate runs. It then sets the layout, which makes the
 * notifier call onViewChanged; onViewChanged looks up the toolbar and list and then calls
 * setupViews. This activity's notifier is current only while the parent's onCreate runs, and the
 * previous notifier is put back afterwards. IntentBuilder_ builds intents that target this class.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.R;
import com.velvano.eve.pojo.HolTestResult;
import com.velvano.widget.commontoolbar.CommonToolBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the result extra and binds the views, then calls setupViews.
 */
public final class HolTestResultActivity_ extends HolTestResultActivity implements HasViews, OnViewChangedListener {

    public static final String HOL_TEST_RESULT_EXTRA = "HolTestResult";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be restored after
        // super.onCreate, and the register call then attaches this activity to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // With no extras or no result key, holTestResult is left as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey(HOL_TEST_RESULT_EXTRA)) {
            holTestResult = (HolTestResult) extras_.getSerializable(HOL_TEST_RESULT_EXTRA);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier has already been restored here, but the override below notifies
        // onViewChangedNotifier_ directly, so the views are bound only after the extra has been
        // read.
        setContentView(R.layout.activity_hol_test_result);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set through this overload triggers onViewChanged and so runs setupViews
        // once.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HolTestResultActivity_.IntentBuilder_ intent(Context context) {
        return new HolTestResultActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolBar = (CommonToolBar) hasViews.findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HolTestResultActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, HolTestResultActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can get the result back. For any other context the screen is
            // started plainly with the same options, and the request code goes unused.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
