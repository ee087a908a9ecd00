package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.MajorSearchFirstClickListener;
import unnamed.MajorSearchSecondClickListener;

/**
 * Binds MajorSearchActivity's views and its clear and search buttons; start it through intent().
 */
public final class MajorSearchActivity_
    extends MajorSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_major_search);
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

    public static MajorSearchActivity_.IntentBuilder_ intent(Context context) {
        return new MajorSearchActivity_.IntentBuilder_(context);
    }

    public static MajorSearchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MajorSearchActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        searchInput = ((android.widget.EditText) hasViews.findViewById(R.id.search_input));
        hintContent = hasViews.findViewById(R.id.hint_content);
        View clear = hasViews.findViewById(R.id.search_clear);
        if (clear != null) {
            clear.setOnClickListener(new MajorSearchFirstClickListener(this));
        }
        View submit = hasViews.findViewById(R.id.search_submit);
        if (submit != null) {
            submit.setOnClickListener(new MajorSearchSecondClickListener(this));
        }
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MajorSearchActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MajorSearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MajorSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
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
