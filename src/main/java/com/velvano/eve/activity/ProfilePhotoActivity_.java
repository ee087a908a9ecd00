package com.velvano.eve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.ProfilePhotoViewModel_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that supplies the photo view model, binds the views, calls initViews and routes the
 * picker, camera and crop results.
 */
public final class ProfilePhotoActivity_ extends ProfilePhotoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        viewModel = ProfilePhotoViewModel_.getInstance_(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_profile_photo);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfilePhotoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfilePhotoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        avatarImage = (ImageView) hasViews.findViewById(R.id.avatar_image);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 52:
                onGalleryResult(resultCode, data);
                break;
            case 53:
                onCameraResult(resultCode);
                break;
            case 54:
                onEditResult(resultCode);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<ProfilePhotoActivity_.IntentBuilder_> {

        private final android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ProfilePhotoActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            supportFragment_.startActivityForResult(intent, requestCode);
        }
    }
}
