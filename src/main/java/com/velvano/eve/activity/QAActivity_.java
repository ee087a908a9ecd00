/*
 * Prepares the question-and-answer activity. It reads a School object from the "school" extra
 * before the parent's onCreate runs, then inflates the Q&A layout. Inflating fires a per-instance
 * notifier, whose callback binds ten views (input field and container, bottom bar and its switch,
 * toolbar, buttons, hint area, recycler view) and then calls setupViews(). setIntent reloads the
 * School whenever the intent changes. The nested builder attaches a School under the same key and
 * starts the activity from a context or either kind of fragment.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.pojo.School;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QAActivity_
    extends QAActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload notifies through it, so the ten views are bound again and
     * setupViews() runs again after any content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Written by the builder's school() and read by loadSchoolExtra().
     */
    public final static String SCHOOL_EXTRA = "school";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after super.onCreate. Between the
        // two calls, init_ registers this activity with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before the parent's onCreate, so school is set by the time it executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and setupViews() happen only when this inflation fires the notifier.
        setContentView(R.layout.activity_qa);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadSchoolExtra();
    }

    public static QAActivity_ .IntentBuilder_ intent(Context context) {
        return new QAActivity_ .IntentBuilder_(context);
    }

    public static QAActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new QAActivity_ .IntentBuilder_(fragment);
    }

    public static QAActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QAActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Under platform level 5, a first back key-down (repeat count 0) also calls onBackPressed;
        // on every level the parent decides the return value.
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if ((event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget in the layout: an element of another type throws
        // ClassCastException, and a missing id leaves the field null. setupViews() runs after all
        // ten assignments.
        inputEdit = ((android.widget.EditText) hasViews.findViewById(R.id.input));
        inputContent = ((android.view.ViewGroup) hasViews.findViewById(R.id.input_content));
        bottomBarSwitch = ((android.widget.ImageView) hasViews.findViewById(R.id.bottom_bar_switch));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        frequentButton = ((View) hasViews.findViewById(R.id.frequent_btn));
        questionHintContent = ((View) hasViews.findViewById(R.id.question_hint_content));
        buttonContent = ((android.view.ViewGroup) hasViews.findViewById(R.id.btn_content));
        recyclerView = ((android.support.v7.widget.RecyclerView) hasViews.findViewById(R.id.recycler_view));
        sendButton = ((android.widget.Button) hasViews.findViewById(R.id.send_btn));
        bottomBar = ((android.view.ViewGroup) hasViews.findViewById(R.id.bottom_bar));
        setupViews();
    }

    private void loadSchoolExtra() {
        // Null when the intent has no extras, so school is then left unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCHOOL_EXTRA)) {
                // Deserialized with getSerializable and cast to School, matching the Serializable
                // put in by the builder's school().
                school = ((School) extras_.getSerializable(SCHOOL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent without the key keeps the School from the earlier one.
        super.setIntent(newIntent);
        loadSchoolExtra();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<QAActivity_ .IntentBuilder_>
    {

        /**
         * Which of these is non-null depends on the constructor, and startForResult uses it to
         * choose who starts the activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QAActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QAActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QAActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then the context. With a
            // non-Activity context, startActivity is used and requestCode is lost, so no result is
            // delivered. lastOptions goes to a platform fragment only on API 16 and up.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Puts the School under SCHOOL_EXTRA and returns this builder for chaining.
         */
        public QAActivity_ .IntentBuilder_ school(School school) {
            return super.extra(SCHOOL_EXTRA, school);
        }

    }

}
