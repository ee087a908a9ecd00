/*
 * Wires up RegisterActivity at runtime, in a fixed order. onCreate first injects the image picker
 * bean, then sets the layout. Setting the layout notifies onViewChanged, which looks up each view,
 * attaches the button listeners and calls initViews. onActivityResult routes request codes 52, 53,
 * 55 and 56 to the matching handlers once the base class has handled the result. IntentBuilder_
 * launches the screen from either a context or a support fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.ProfilePhotoViewModel_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RegisterNextClickListener;
import unnamed.RegisterSubmitClickListener;

/**
 * Binds RegisterActivity's views, buttons and image picker, and hands it the results of requests 52, 53, 55 and 56.
 */
public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects the listeners registered while it is the current one.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ lands on it. It is
        // swapped back after super.onCreate so that later screens do not register on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored, but each setContentView override
        // notifies viewChangedNotifier_ directly, so onViewChanged still runs.
        setContentView(R.layout.activity_register);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so it exists before any result handler can read it.
        imagePicker = ProfilePhotoViewModel_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super so findViewById sees the new layout; every overload
        // does the same, so any way of setting content rebinds the fields.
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

    public static RegisterActivity_.IntentBuilder_ intent(Context context) {
        return new RegisterActivity_.IntentBuilder_(context);
    }

    public static RegisterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout gives null; the two buttons get listeners only when found.
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        avatarImage = ((android.widget.ImageView) hasViews.findViewById(R.id.avatar_image));
        nicknameEditText = ((android.widget.EditText) hasViews.findViewById(R.id.nickname_edit_text));
        mobileEditText = ((android.widget.EditText) hasViews.findViewById(R.id.mobile_edit_text));
        passwordEdit = ((android.widget.EditText) hasViews.findViewById(R.id.password_edit_text));
        passwordToggle = hasViews.findViewById(R.id.password_toggle);
        View nextButton = hasViews.findViewById(R.id.next_button);
        View submitButton = hasViews.findViewById(R.id.submit_button);
        if (nextButton!= null) {
            nextButton.setOnClickListener(new RegisterNextClickListener(this));
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        // Runs last, once toolbar and passwordToggle are assigned, because initViews uses both.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; request codes other than the four below are
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  52 :
                onGalleryResult(resultCode, data);
                break;
            case  53 :
                onCameraResult(resultCode);
                break;
            case  55 :
                onAvatarResult(resultCode, data);
                break;
            case  56 :
                onRegisterResult(resultCode, data);
                break;
        }
    }

    /**
     * Keeps the fragment when built from one, so the result returns to that fragment rather than
     * to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is used as the intent's context.
            super(fragment.getActivity(), RegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The path depends on the starter. A fragment receives the result itself. An activity
            // starts it through ActivityCompat with any options set. A plain context cannot
            // receive results, so it just starts the activity and the request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
