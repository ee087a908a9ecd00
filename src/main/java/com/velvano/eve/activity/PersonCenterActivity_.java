package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.PersonCenterViewModel_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass that binds PersonCenterActivity's views, the AccountId extra and view model; start it via
 * intent().
 */
public final class PersonCenterActivity_
    extends PersonCenterActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String ACCOUNT_ID_EXTRA = "AccountId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_person_center);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        viewModel = PersonCenterViewModel_.getInstance_(this);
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

    public static PersonCenterActivity_.IntentBuilder_ intent(Context context) {
        return new PersonCenterActivity_.IntentBuilder_(context);
    }

    public static PersonCenterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PersonCenterActivity_.IntentBuilder_(fragment);
    }

    public static PersonCenterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonCenterActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        recyclerView = ((android.support.v7.widget.RecyclerView) hasViews.findViewById(R.id.recycler_view));
        optionButton = ((android.widget.Button) hasViews.findViewById(R.id.option_btn));
        photoImageView = ((android.widget.ImageView) hasViews.findViewById(R.id.photo_image_view));
        blurImageView = ((android.widget.ImageView) hasViews.findViewById(R.id.blur_image_view));
        levelTextView = ((android.widget.TextView) hasViews.findViewById(R.id.level));
        gradeTextView = ((android.widget.TextView) hasViews.findViewById(R.id.grade_text_view));
        cityTextView = ((android.widget.TextView) hasViews.findViewById(R.id.city_text_view));
        subjectTextView = ((android.widget.TextView) hasViews.findViewById(R.id.subject_text_view));
        schoolTextView = ((android.widget.TextView) hasViews.findViewById(R.id.school_text_view));
        verifiedUserLayout = ((android.widget.RelativeLayout) hasViews.findViewById(R.id.verified_user_info));
        userInfoLayout = ((android.widget.RelativeLayout) hasViews.findViewById(R.id.user_info));
        sexImage = ((android.widget.ImageView) hasViews.findViewById(R.id.sex_image));
        collapsingToolbar = ((android.support.design.widget.CollapsingToolbarLayout) hasViews.findViewById(R.id.collapsing_toolbar));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ACCOUNT_ID_EXTRA)) {
                accountId = ((Integer) extras_.get(ACCOUNT_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonCenterActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonCenterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PersonCenterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonCenterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
