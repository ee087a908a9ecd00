/*
 * Subclass that binds RecommendRegulationActivity's views and builds intents to start it. onCreate
 * swaps in this instance's notifier while the superclass runs, restores the previous one, then
 * sets the layout. Each setContentView overload tells the notifier, which calls onViewChanged to
 * look up the toolbar and run initViews. IntentBuilder_ targets this subclass.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds RecommendRegulationActivity's toolbar; start it through intent().
 */
public final class RecommendRegulationActivity_
    extends RecommendRegulationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity registers on the swapped-in notifier, so it listens to its own
        // viewChangedNotifier_. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the swap is undone. viewChangedNotifier_ still holds this listener, so the
        // override below leads to onViewChanged.
        setContentView(R.layout.activity_recommend_regulation);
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

    public static RecommendRegulationActivity_.IntentBuilder_ intent(Context context) {
        return new RecommendRegulationActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        // initViews must run after the lookup, since it uses toolbar.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RecommendRegulationActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, RecommendRegulationActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result. Any other context starts the activity
            // plainly, and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
