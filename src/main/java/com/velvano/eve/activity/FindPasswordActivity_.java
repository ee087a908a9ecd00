/*
 * Binds FindPasswordActivity's phone field, button and toolbar once the layout is set, then calls
 * setupViews. onCreate swaps in a private notifier so that this activity's registration in init_
 * lands on it. It then runs the superclass onCreate and puts the previous notifier back before
 * loading the layout, whose notification triggers onViewChanged. IntentBuilder_ starts the screen
 * from a Context or from a support Fragment.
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

import unnamed.FindPasswordClickListener;

/**
 * Binds FindPasswordActivity's views and its next button, and hands it the result of request 57.
 */
public final class FindPasswordActivity_
    extends FindPasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this activity's own notifier is swapped in
        // first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_find_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so onViewChanged binds the fields whenever the
        // content is set.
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

    public static FindPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new FindPasswordActivity_.IntentBuilder_(context);
    }

    public static FindPasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FindPasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneEditText = ((android.widget.EditText) hasViews.findViewById(R.id.find_password_edit_text));
        submitButton = ((android.widget.Button) hasViews.findViewById(R.id.find_password_btn));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        // The listener is attached only if the layout has the button. setupViews runs after all
        // three fields are assigned.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new FindPasswordClickListener(this));
        }
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the superclass handling. resultCode and data are passed on
        // unchecked, and data can be null when no result intent was set.
        switch (requestCode) {
            case  57 :
                onFindPasswordResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FindPasswordActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindPasswordActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FindPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence so that the result reaches the fragment. The
            // launch options are passed only when starting from an Activity or from a plain
            // Context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is dropped here.
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
