/*
 * Subclass that completes CourseBuyActivity's wiring. During onCreate it registers itself for
 * view-change callbacks and obtains the view model instance before the parent's onCreate runs.
 * Setting the layout then notifies it, and onViewChanged looks up the toolbar and list and calls
 * initViews. IntentBuilder_ creates intents aimed at this subclass from a context, a platform
 * fragment or a support fragment. Its startForResult picks the start call by source and API level.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.CourseBuyViewModel_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CourseBuyActivity_
    extends CourseBuyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it holds the listener registered during onCreate and fires it on
     * each setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so the registration below attaches to it, and
        // the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which runs initViews; viewModel is already
        // assigned by this point.
        setContentView(R.layout.activity_course_buy);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned here, before super.onCreate and before any view binding, because initViews
        // calls readMyCourse on it.
        viewModel = CourseBuyViewModel_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent sets the content, so a later setContentView
        // rebinds the views and reruns initViews.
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

    /**
     * Each overload returns a builder whose intent targets this subclass.
     */
    public static CourseBuyActivity_.IntentBuilder_ intent(Context context) {
        return new CourseBuyActivity_.IntentBuilder_(context);
    }

    public static CourseBuyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CourseBuyActivity_.IntentBuilder_(fragment);
    }

    public static CourseBuyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CourseBuyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is back handled here, and only when the repeat count is 0; the event
        // still goes to the parent.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the toolbar and list are looked up and no click listeners are attached here; row
        // clicks are set in the adapter.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        // Runs after both fields are assigned, since initViews uses the toolbar and the list.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CourseBuyActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor built the builder.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CourseBuyActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context, so the fragment must be attached at this
         * point.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CourseBuyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CourseBuyActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment (options only on
            // JELLY_BEAN or later), then an Activity context via ActivityCompat; any other context
            // starts without a result and ignores requestCode.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
