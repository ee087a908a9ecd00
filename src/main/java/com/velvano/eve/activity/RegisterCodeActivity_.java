/*
 * Wires up RegisterCodeActivity at runtime. onCreate reads the extras, then after super.onCreate
 * sets the layout. Setting the layout fires onViewChanged, which binds the views, attaches the
 * submit listener and calls initViews. initViews shows the mobile and sends the SMS, so the extras
 * must be read before the layout is set, and the order in onCreate keeps that. IntentBuilder_
 * launches the screen from a context or a support fragment, returning the result to whichever
 * started it.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RegisterSubmitClickListener2;

/**
 * Binds RegisterCodeActivity's views, its submit button and the account extras.
 */
public final class RegisterCodeActivity_
    extends RegisterCodeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String USER_NAME_EXTRA = "userName";
    public final static String MOBILE_EXTRA = "mobile";
    public final static String PASSWORD_EXTRA = "password";
    public final static String IMAGE_PATH_EXTRA = "imagePath";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs while this instance's notifier is current and before super.onCreate, so the
        // listener registration and the extras are in place before the layout exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static RegisterCodeActivity_.IntentBuilder_ intent(Context context) {
        return new RegisterCodeActivity_.IntentBuilder_(context);
    }

    public static RegisterCodeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisterCodeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        mobileText = ((android.widget.TextView) hasViews.findViewById(R.id.mobile_text));
        codeEditText = ((android.widget.EditText) hasViews.findViewById(R.id.code_edit_text));
        codeButton = ((android.widget.TextView) hasViews.findViewById(R.id.code_button));
        submitButton = ((android.widget.Button) hasViews.findViewById(R.id.submit_button));
        // Only the submit button gets a listener here; codeButton is bound but not wired.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new RegisterSubmitClickListener2(this));
        }
        // By this point the extras are already injected, so initViews can show the mobile and send
        // the code to it.
        initViews();
    }

    private void injectExtras_() {
        // A key missing from the bundle leaves its field unchanged (null on first create); a key
        // present with a null value sets the field to null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(USER_NAME_EXTRA)) {
                userName = extras_.getString(USER_NAME_EXTRA);
            }
            if (extras_.containsKey(MOBILE_EXTRA)) {
                mobile = extras_.getString(MOBILE_EXTRA);
            }
            if (extras_.containsKey(PASSWORD_EXTRA)) {
                password = extras_.getString(PASSWORD_EXTRA);
            }
            if (extras_.containsKey(IMAGE_PATH_EXTRA)) {
                imagePath = extras_.getString(IMAGE_PATH_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterCodeActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterCodeActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result directly; a non-activity context cannot receive one,
            // so there the request code is dropped.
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
