/*
 * Wires up SchoolScoreActivity at runtime. onCreate registers for view changes and reads the
 * school, province and subject extras before super.onCreate, then sets the layout. Setting the
 * layout fires onViewChanged, which binds the toolbar and recycler view and calls onViewsReady.
 * IntentBuilder_ starts the screen from a context or a support fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.velvano.eve.R;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.Subject;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the school, province and subject extras, binds the toolbar and list and calls onViewsReady.
 */
public final class SchoolScoreActivity_ extends SchoolScoreActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only during creation, so the registration on the next line
        // attaches here and nowhere else.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout, so onViewsReady already has
        // all three values.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_school_score);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super.setContentView, so the views from the new layout can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        // Each key is read only when present; a missing one leaves its field unchanged, and a
        // missing bundle changes nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("school")) {
                school = ((School) extras_.getSerializable("school"));
            }
            if (extras_.containsKey("province")) {
                province = ((Province) extras_.getSerializable("province"));
            }
            if (extras_.containsKey("subject")) {
                subject = ((Subject) extras_.getSerializable("subject"));
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        // The fields follow a replacement intent, but onViewsReady is not called again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static SchoolScoreActivity_.IntentBuilder_ intent(Context context) {
        return new SchoolScoreActivity_.IntentBuilder_(context);
    }

    public static SchoolScoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SchoolScoreActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SchoolScoreActivity_.IntentBuilder_>
    {
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SchoolScoreActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SchoolScoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result itself; a plain context starts the screen with no way
            // to return a result.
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
        // Both fields are set before onViewsReady, which runs last.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        onViewsReady();
    }

}
