/*
 * Prepares the photo-registration activity. Before the parent's onCreate runs, it copies an
 * "imageUri" extra into imageUri. After that it inflates the same photo-edit layout, and every
 * setContentView call fires a per-instance notifier. The notifier calls onViewChanged, which binds
 * the progress wheel, crop view and toolbar and then calls setup(). The nested builder writes the
 * URI under the matching key and picks the fragment or context that should start the activity.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePhotoRegisterActivity_
    extends ProfilePhotoRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each of the three setContentView overloads, so setup() runs again whenever the
     * content view is replaced.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String IMAGE_URI_EXTRA = "imageUri";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in first is what lets registerOnViewChangedListener in init_ bind
        // to this instance. It is swapped back right after super.onCreate, so the next activity
        // created is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Loading the extra here means the parent's onCreate already sees imageUri.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reuses the edit screen's layout; inflating it starts the chain of notifyViewChanged,
        // onViewChanged and setup().
        setContentView(R.layout.activity_profile_photo_edit);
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
        loadImageUriExtra();
    }

    public static ProfilePhotoRegisterActivity_ .IntentBuilder_ intent(Context context) {
        return new ProfilePhotoRegisterActivity_ .IntentBuilder_(context);
    }

    public static ProfilePhotoRegisterActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ProfilePhotoRegisterActivity_ .IntentBuilder_(fragment);
    }

    public static ProfilePhotoRegisterActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfilePhotoRegisterActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back handling applies only on platform levels under 5, and only to the first key-down
        // event, not to auto-repeats; super.onKeyDown is always consulted for the result.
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
        progressWheel = ((com.pnikosis.materialishprogress.ProgressWheel) hasViews.findViewById(R.id.progress_wheel));
        cropView = ((com.naver.android.helloyako.imagecrop.view.ImageCropView) hasViews.findViewById(R.id.image_crop_view));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        // Called only after all three lookups, so setup() can use whichever of those views the
        // layout provides.
        setup();
    }

    private void loadImageUriExtra() {
        // getIntent().getExtras() is null for an intent without extras; in that case, and when the
        // key is absent, imageUri is not touched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IMAGE_URI_EXTRA)) {
                imageUri = ((Uri) extras_.getParcelable(IMAGE_URI_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent reloads the extra from it; a missing key leaves the previous URI in
        // place.
        loadImageUriExtra();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProfilePhotoRegisterActivity_ .IntentBuilder_>
    {

        /**
         * Only the constructor that was used sets one of these, and startForResult checks them in
         * a fixed order.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfilePhotoRegisterActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfilePhotoRegisterActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProfilePhotoRegisterActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order: support fragment, platform fragment, Activity context, any other context. On
            // the last path the activity is started without a request code, so the caller gets no
            // result. Options reach a platform fragment or a plain context only on API 16 and up.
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
         * Stores the URI under IMAGE_URI_EXTRA and returns the builder, so calls can be chained.
         */
        public ProfilePhotoRegisterActivity_ .IntentBuilder_ imageUri(Uri imageUri) {
            return super.extra(IMAGE_URI_EXTRA, imageUri);
        }

    }

}
