/*
 * Sets up the short Holland test screen. onCreate reads the "holQuestion" list into questions
 * before the parent's onCreate and then sets the layout. Setting the layout fires onViewChanged,
 * which finds the toolbar and question list, wires the submit button and calls setupViews.
 * setupViews walks questions, so the extra has to be read before the layout is set. IntentBuilder_
 * starts this class and returns a result only when started from an Activity.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.velvano.eve.R;
import com.velvano.eve.pojo.HolTest;
import com.velvano.widget.commontoolbar.CommonToolBar;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.HolTestSubmitClickListener;

/**
 * Subclass that reads the question list extra, binds the views and the submit click, then calls
 * setupViews.
 */
public final class HolTestSimpleActivity_ extends HolTestSimpleActivity implements HasViews, OnViewChangedListener {

    public static final String HOL_QUESTION_EXTRA = "holQuestion";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored after the parent's onCreate; the
        // registration attaches this activity to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey(HOL_QUESTION_EXTRA)) {
            // The serialized value is cast to List<HolTest> without checking its element type.
            questions = (List<HolTest>) extras_.getSerializable(HOL_QUESTION_EXTRA);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout calls the override below, and that call binds the views and builds
        // the checkboxes.
        setContentView(R.layout.activity_hol_test_simple);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set here runs onViewChanged, and through it setupViews, once.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HolTestSimpleActivity_.IntentBuilder_ intent(Context context) {
        return new HolTestSimpleActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolBar = (CommonToolBar) hasViews.findViewById(R.id.toolbar);
        questionList = (LinearLayout) hasViews.findViewById(R.id.hol_question_list);
        View submitView = hasViews.findViewById(R.id.hol_test_submit_btn);
        if (submitView != null) {
            // If the layout has no submit button, no click is wired and onSubmitClick is never
            // reached from a tap.
            submitView.setOnClickListener(new HolTestSubmitClickListener(this));
        }
        // Called last, so setupViews sees the toolbar and question list already bound.
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HolTestSimpleActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, HolTestSimpleActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets the result back. Any other context starts the screen with
            // the same options and no result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
