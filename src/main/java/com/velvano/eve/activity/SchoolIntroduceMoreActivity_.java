/*
 * Wires up SchoolIntroduceMoreActivity at runtime. onCreate registers for view changes and reads
 * the school and profile extras before super.onCreate, then sets the layout. Setting the layout
 * notifies onViewChanged, which binds the toolbar and the two text views and calls initViews.
 * IntentBuilder_ launches the screen from a context or a support fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolProfile;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the school and its profile, binds the text views and calls initViews.
 */
public final class SchoolIntroduceMoreActivity_ extends SchoolIntroduceMoreActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for the span of creation, then the previous notifier is restored so
        // later screens do not register on this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so school and schoolProfile are set before any superclass
        // creation code and before initViews.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_school_introduce_more);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after super so the lookups in onViewChanged find views in the new layout.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        // Both keys are optional; a missing key leaves its field as it was, which is null on first
        // create.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("school")) {
                school = ((School) extras_.getSerializable("school"));
            }
            if (extras_.containsKey("schoolProfile")) {
                schoolProfile = ((SchoolProfile) extras_.getSerializable("schoolProfile"));
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static SchoolIntroduceMoreActivity_.IntentBuilder_ intent(Context context) {
        return new SchoolIntroduceMoreActivity_.IntentBuilder_(context);
    }

    public static SchoolIntroduceMoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SchoolIntroduceMoreActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SchoolIntroduceMoreActivity_.IntentBuilder_>
    {
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SchoolIntroduceMoreActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SchoolIntroduceMoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result directly; a non-activity context can only start the
            // screen, so the request code is lost.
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
        // All three views are assigned before initViews, which relies on them and on the extras
        // read earlier.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        briefView = ((TextView) hasViews.findViewById(R.id.brief));
        employmentView = ((TextView) hasViews.findViewById(R.id.employment));
        initViews();
    }

}
