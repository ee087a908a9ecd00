/*
 * Gives FindPasswordNewActivity the phone number it was started with and binds its seven views
 * once the layout is set. onCreate swaps in a private notifier, registers this activity and reads
 * the extras through init_, runs the superclass onCreate and puts the previous notifier back.
 * Loading the layout then notifies, so onViewChanged assigns the views, attaches the submit
 * listener and calls setupViews. IntentBuilder_ starts the screen from a Context or from a support
 * Fragment.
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

import unnamed.FindPasswordNewClickListener;

/**
 * Binds FindPasswordNewActivity's views, its submit button and its "mobile" extra.
 */
public final class FindPasswordNewActivity_
    extends FindPasswordNewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This is the key under which the sender passes the phone number as a string.
     */
    public final static String MOBILE_EXTRA = "mobile";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so that mobile is set while FindPasswordNewActivity.onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_find_password_new);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so the views are rebound however the content is set.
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

    public static FindPasswordNewActivity_.IntentBuilder_ intent(Context context) {
        return new FindPasswordNewActivity_.IntentBuilder_(context);
    }

    public static FindPasswordNewActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FindPasswordNewActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All seven fields are assigned before setupViews runs. A view missing from the layout
        // leaves its field null.
        phoneText = ((android.widget.TextView) hasViews.findViewById(R.id.find_password_text_phone));
        codeEditText = ((android.widget.EditText) hasViews.findViewById(R.id.find_password_code));
        newPasswordEditText = ((android.widget.EditText) hasViews.findViewById(R.id.find_password_new_password));
        countText = ((android.widget.TextView) hasViews.findViewById(R.id.find_password_text_count));
        submitButton = ((android.widget.Button) hasViews.findViewById(R.id.find_password_btn_submit));
        imageButton = ((android.widget.ImageView) hasViews.findViewById(R.id.find_password_image_button));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        // The listener is attached only if the layout has the submit button.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new FindPasswordNewClickListener(this));
        }
        setupViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves mobile unchanged. getString returns null when the key
        // holds a value that is not a String.
        if (extras_ != null) {
            if (extras_.containsKey(MOBILE_EXTRA)) {
                mobile = extras_.getString(MOBILE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The extras are read again so that mobile follows the intent set here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FindPasswordNewActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindPasswordNewActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is used as the context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), FindPasswordNewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Starting through the fragment sends the result to the fragment's
                // onActivityResult. The launch options are not passed on this path.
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
