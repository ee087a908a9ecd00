/*
 * Adds extra loading, view binding and a launch builder to NewSchoolTopicActivity. init_ registers
 * the activity as the view-change listener and reads the School extra into school before the
 * parent onCreate runs. Setting the activity_new_school_topic layout triggers onViewChanged, which
 * binds topicInput and calls init(). The builder's school() writes the value under the same key
 * that initService() reads, and setIntent reloads it whenever the intent is replaced.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.pojo.School;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSchoolTopicActivity_
        extends NewSchoolTopicActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The builder's school() and initService() share this key, so changing it in one place alone
     * would leave school unset.
     */
    public static final String SCHOOL_EXTRA = "school";

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, so this one has to be current first;
        // it is swapped back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_school_topic);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs before super.onCreate, so the parent's onCreate already sees school taken from
        // the launching intent.
        initService();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the hierarchy is replaced, so topicInput is looked up in
        // the new layout.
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

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static NewSchoolTopicActivity_.IntentBuilder_ intent(Context context) {
        return new NewSchoolTopicActivity_.IntentBuilder_(context);
    }

    public static NewSchoolTopicActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NewSchoolTopicActivity_.IntentBuilder_(fragment);
    }

    public static NewSchoolTopicActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewSchoolTopicActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From API 5 the platform calls onBackPressed itself; below that, the first non-repeated
        // back key calls it here, and the key is still handed to super.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topicInput = ((EditText) hasViews.findViewById(R.id.new_topic_input));
        // init() runs only after topicInput is assigned. If the layout has no new_topic_input, the
        // field is null when init() runs.
        init();
    }

    private void initService() {
        // With no extras, or no "school" key, school keeps its earlier value. A stored value that
        // is not a School makes the cast fail.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCHOOL_EXTRA)) {
                school = (School) extras_.getSerializable(SCHOOL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first, so initService reads its extras and not those of the old
        // intent.
        super.setIntent(newIntent);
        initService();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NewSchoolTopicActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, NewSchoolTopicActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NewSchoolTopicActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewSchoolTopicActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order is support fragment, platform fragment, Activity, then other Context. Only
            // the first path leaves out lastOptions on every API level.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                // Fragment.startActivityForResult with an options Bundle is available only from
                // API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A plain Context cannot deliver a result, so requestCode is dropped and the
                // activity is just started.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Returns this builder for chaining. For example, intent(context).school(s) stores s under
         * "school" for initService() to read when the activity starts.
         */
        public NewSchoolTopicActivity_.IntentBuilder_ school(School school) {
            return super.extra(SCHOOL_EXTRA, school);
        }

    }

}
