/*
 * Gives EditTextFieldActivity its field from the intent and binds its toolbar and edit text.
 * onCreate swaps in a private notifier, registers this activity and reads the extras through
 * init_, runs the superclass onCreate, puts the previous notifier back and loads the layout. Every
 * setContentView overload then notifies, so onViewChanged binds the views and calls setupViews.
 * IntentBuilder_ starts the screen from a Context or from a support Fragment.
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
import com.velvano.eve.pojo.EditTextField;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds EditTextFieldActivity's views and its "feild" extra; start it through intent().
 */
public final class EditTextFieldActivity_
    extends EditTextFieldActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This is the key under which the EditTextField is read. Senders must use this exact spelling.
     */
    public final static String FIELD_EXTRA = "feild";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate so that field is already set while
        // EditTextFieldActivity.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_edit_text_field);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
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

    public static EditTextFieldActivity_.IntentBuilder_ intent(Context context) {
        return new EditTextFieldActivity_.IntentBuilder_(context);
    }

    public static EditTextFieldActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditTextFieldActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolBar = ((com.velvano.widget.commontoolbar.CommonToolBar) hasViews.findViewById(R.id.toolbar));
        editText = ((android.widget.EditText) hasViews.findViewById(R.id.edit_text));
        // setupViews runs only after both fields are assigned.
        setupViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with no "feild" key, field keeps its current value and is not
        // cleared.
        if (extras_ != null) {
            if (extras_.containsKey(FIELD_EXTRA)) {
                field = ((EditTextField) extras_.getSerializable(FIELD_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The extras are read again so that field follows the intent set here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditTextFieldActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditTextFieldActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is used as the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), EditTextFieldActivity_.class);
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
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
