/*
 * Gives HolTestEntranceActivity its two buttons once the layout is set. onCreate swaps in a
 * private notifier, registers this activity on it, runs the superclass onCreate and puts the
 * previous notifier back. It then loads the layout, and the notification triggers onViewChanged.
 * IntentBuilder_ builds the intent that starts this class from a Context.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;

import com.velvano.eve.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.HolTestEntranceClickListener;
import unnamed.HolTestEntranceStartClickListener;

/**
 * Subclass that binds the two test buttons and their clicks, then calls setupViews.
 */
public final class HolTestEntranceActivity_ extends HolTestEntranceActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so it must come after the swap and
        // before the previous notifier is put back.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hol_test_entrance);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this layout-ID overload notifies, so the buttons are bound only when the layout is
        // set by resource ID.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HolTestEntranceActivity_.IntentBuilder_ intent(Context context) {
        return new HolTestEntranceActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        proTestButton = (Button) hasViews.findViewById(R.id.hol_pro_test_btn);
        simpleTestButton = (Button) hasViews.findViewById(R.id.hol_simple_test_btn);
        // Each button is looked up a second time for its listener. The pro button gets
        // HolTestEntranceClickListener and the simple button gets
        // HolTestEntranceStartClickListener, each only if found.
        View proView = hasViews.findViewById(R.id.hol_pro_test_btn);
        if (proView != null) {
            proView.setOnClickListener(new HolTestEntranceClickListener(this));
        }
        View simpleView = hasViews.findViewById(R.id.hol_simple_test_btn);
        if (simpleView != null) {
            simpleView.setOnClickListener(new HolTestEntranceStartClickListener(this));
        }
        // setupViews runs after both fields and both listeners are in place.
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HolTestEntranceActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, HolTestEntranceActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A non-Activity context cannot receive a result, so there the activity is started
            // plainly and requestCode is not used.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
