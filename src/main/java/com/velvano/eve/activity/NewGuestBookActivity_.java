/*
 * Adds extra loading, view binding and a launch builder to NewGuestBookActivity. Before the parent
 * onCreate runs, init_ registers the activity for view notifications and copies the School extra
 * into school. The activity_new_guest_book layout then triggers onViewChanged, which binds the
 * content field, toolbar and progress wheel. IntentBuilder_ puts a School under the same
 * SCHOOL_EXTRA key that loadSchool reads, and it chooses how to launch from a fragment, an
 * Activity or another Context. setIntent reloads school whenever the intent is replaced.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.pojo.School;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewGuestBookActivity_
        extends NewGuestBookActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This key is shared by the builder's school() and loadSchool(), so both must use the same
     * string for the value to arrive.
     */
    public static final String SCHOOL_EXTRA = "school";

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must precede init_, because init_ registers with whichever notifier is
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so school is already loaded from the intent when
        // setupToolbar() first runs.
        setContentView(R.layout.activity_new_guest_book);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Called before super.onCreate, so school is already set when the parent's onCreate runs.
        loadSchool();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reassigns the views and calls setupToolbar() again.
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

    public static NewGuestBookActivity_.IntentBuilder_ intent(Context context) {
        return new NewGuestBookActivity_.IntentBuilder_(context);
    }

    public static NewGuestBookActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NewGuestBookActivity_.IntentBuilder_(fragment);
    }

    public static NewGuestBookActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewGuestBookActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform calls onBackPressed itself only from API 5, so older devices get it here on
        // the first back key, with a repeat count of 0. The key is then still passed to super.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentEdit = ((EditText) hasViews.findViewById(R.id.guest_book_content));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        progressWheel = ((ProgressWheel) hasViews.findViewById(R.id.progress_wheel));
        // setupToolbar() runs last, after contentEdit, toolbar and progressWheel are assigned.
        setupToolbar();
    }

    private void loadSchool() {
        // If there are no extras, or no "school" key, school keeps the value it had before. A
        // stored value that is not a School makes the cast fail.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCHOOL_EXTRA)) {
                school = ((School) extras_.getSerializable(SCHOOL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first, so loadSchool reads its extras rather than the old ones.
        // An intent without the key leaves the earlier school in place.
        super.setIntent(newIntent);
        loadSchool();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NewGuestBookActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, NewGuestBookActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's getActivity() becomes the builder's context, so the fragment has to
            // be attached.
            super(fragment.getActivity(), NewGuestBookActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewGuestBookActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then Activity context, then
            // any other Context. The support fragment call passes no lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                // The options overload of Fragment.startActivityForResult exists only from API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot get a result back, so requestCode goes unused and
                // the activity is only started.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Returns the builder so calls can chain, for example intent(context).school(s).start(),
         * which puts s under "school" for loadSchool to read in the launched activity.
         */
        public NewGuestBookActivity_.IntentBuilder_ school(School school) {
            return super.extra(SCHOOL_EXTRA, school);
        }

    }

}
