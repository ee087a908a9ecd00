/*
 * Adds view binding, a click handler and a launch builder to NewGuestBookInfoActivity. The
 * notifier is made current only around init_ and the parent onCreate, so the activity registers
 * itself as the listener. Setting the activity_new_guest_book_info layout then leads to
 * onViewChanged, which binds the progress wheel and toolbar and attaches a
 * NewGuestBookInfoClickListener to the province view. IntentBuilder_ builds an intent for this
 * class and launches it from a support fragment, platform fragment, Activity or plain Context.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.NewGuestBookInfoClickListener;

/**
 * Subclass of NewGuestBookInfoActivity that binds views, wires the province click handler and then
 * calls initView().
 */
public final class NewGuestBookInfoActivity_
        extends NewGuestBookInfoActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with the current notifier, so this swap has to happen first; the
        // previous notifier is restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the overridden setContentView, which sends the notification that
        // binds the views.
        setContentView(R.layout.activity_new_guest_book_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows super.setContentView, so the lookups in onViewChanged find
        // views from the layout just set.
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

    public static NewGuestBookInfoActivity_.IntentBuilder_ intent(Context context) {
        return new NewGuestBookInfoActivity_.IntentBuilder_(context);
    }

    public static NewGuestBookInfoActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NewGuestBookInfoActivity_.IntentBuilder_(fragment);
    }

    public static NewGuestBookInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewGuestBookInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the platform does not call onBackPressed itself, so the first back
        // press with repeat count 0 is sent to it here. super.onKeyDown still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressWheel = ((ProgressWheel) hasViews.findViewById(R.id.progress_wheel));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        {
            // If the layout has no province view the lookup yields null, and no listener is
            // attached.
            View view = hasViews.findViewById(R.id.province);
            if (view!= null) {
                // A new listener is created on every notification, so each setContentView replaces
                // the handler on the new province view.
                view.setOnClickListener(new NewGuestBookInfoClickListener(this));
            }
        }
        // initView() runs after views and the click listener are in place.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NewGuestBookInfoActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, NewGuestBookInfoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment has to be attached
            // when the builder is made.
            super(fragment.getActivity(), NewGuestBookInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewGuestBookInfoActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a support fragment with requestCode 5 starts here, and
            // lastOptions is not passed on this path.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_!= null) {
                // The options overload on platform fragments exists only from API 16, so lower
                // versions launch without lastOptions.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A plain Context has no result callback, so requestCode is ignored and the
                // activity is only started.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
