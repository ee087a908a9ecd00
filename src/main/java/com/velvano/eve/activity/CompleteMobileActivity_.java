/*
 * Subclass that fills in what CompleteMobileActivity's annotations describe. During onCreate it
 * registers itself for view-change callbacks. Every setContentView call then notifies it, and
 * onViewChanged looks up each annotated view, attaches click listeners to the two buttons and
 * finally calls initViews. IntentBuilder_ creates launch intents aimed at this subclass from a
 * context, a platform fragment or a support fragment. Its startForResult picks how to start the
 * activity based on which source it holds and the API level. The injected fields are filled only
 * when this subclass is the one launched.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velvano.eve.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.CompleteMobileFirstClickListener;
import unnamed.CompleteMobileSecondClickListener;

public final class CompleteMobileActivity_
    extends CompleteMobileActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it holds the listener registered during onCreate and fires it on
     * each setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so registerViewListener attaches to it, and the
        // previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, so views are bound and initViews runs here,
        // after super.onCreate has finished.
        setContentView(R.layout.activity_complete_mobile);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has set the content, so lookups see the new
        // hierarchy; a second setContentView rebinds all fields and reruns initViews.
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
     * Each overload returns a builder whose intent targets this subclass, not the parent.
     */
    public static CompleteMobileActivity_.IntentBuilder_ intent(Context context) {
        return new CompleteMobileActivity_.IntentBuilder_(context);
    }

    public static CompleteMobileActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CompleteMobileActivity_.IntentBuilder_(fragment);
    }

    public static CompleteMobileActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CompleteMobileActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 is back handled here, and only for the first event with repeat count 0;
        // the key is still passed to the parent afterwards.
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
        // Every field is reassigned from the current layout, and any id missing from it leaves
        // that field null.
        mobileEditText = ((EditText) hasViews.findViewById(R.id.mobile_edit_text));
        getCodeButton = ((Button) hasViews.findViewById(R.id.get_code_btn));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        codeEditText = ((EditText) hasViews.findViewById(R.id.code_edit_text));
        nextStepButton = ((Button) hasViews.findViewById(R.id.next_step));
        // Listeners are attached only when the button exists, so a layout without one does not
        // throw here.
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new CompleteMobileFirstClickListener(this));
        }
        if (nextStepButton!= null) {
            nextStepButton.setOnClickListener(new CompleteMobileSecondClickListener(this));
        }
        // Called last, after every field is assigned, because initViews reads toolbar.
        initViews();
    }

    /**
     * Holds at most one fragment source; the fragment constructors use fragment.getActivity() as
     * the context, so the fragment must be attached when the builder is made.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompleteMobileActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CompleteMobileActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompleteMobileActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CompleteMobileActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment (passing options only on
            // JELLY_BEAN or later), then an Activity context through ActivityCompat; any other
            // context uses plain startActivity, where requestCode is ignored and no result
            // returns.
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
