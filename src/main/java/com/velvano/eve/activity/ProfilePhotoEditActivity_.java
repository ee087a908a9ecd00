/*
 * Wraps the photo-editing activity so that its image URI and view fields are filled before its own
 * setup runs. On creation the activity reads the "imageUri" extra, runs the parent's onCreate with
 * this class's view notifier active, and then inflates the layout. Inflating fires the notifier,
 * which calls onViewChanged; that method looks up the crop view, toolbar and progress wheel and
 * then calls setup(). A nested builder lets a context or either kind of fragment build the
 * launching intent, put the URI under the same key the activity reads, and start it.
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

public final class ProfilePhotoEditActivity_
    extends ProfilePhotoEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; each setContentView overload fires it, so any content change
     * repeats the view lookup and setup().
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The builder's imageUri() writes under this key and loadImageUriExtra() reads from it, so
     * both ends stay matched.
     */
    public final static String IMAGE_URI_EXTRA = "imageUri";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration inside init_ attaches
        // this activity to it; the previous notifier is restored once the parent's onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so imageUri is already set while the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here leads to onViewChanged, so the view fields are not looked up until this
        // line has run.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 is the first back press (repeat count 0) sent to
        // onBackPressed, which skips held-key repeats; the return value always comes from the
        // parent.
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
        // A view id missing from the layout gives null from findViewById, and setup() still runs
        // afterwards.
        cropView = ((com.naver.android.helloyako.imagecrop.view.ImageCropView) hasViews.findViewById(R.id.image_crop_view));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        progressWheel = ((com.pnikosis.materialishprogress.ProgressWheel) hasViews.findViewById(R.id.progress_wheel));
        setup();
    }

    private void loadImageUriExtra() {
        // With no extras on the intent this is null, and imageUri keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IMAGE_URI_EXTRA)) {
                imageUri = ((Uri) extras_.getParcelable(IMAGE_URI_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading makes imageUri follow the new intent, but if that intent lacks the key the
        // old URI is kept.
        super.setIntent(newIntent);
        loadImageUriExtra();
    }

    public static ProfilePhotoEditActivity_ .IntentBuilder_ intent(Context context) {
        return new ProfilePhotoEditActivity_ .IntentBuilder_(context);
    }

    public static ProfilePhotoEditActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ProfilePhotoEditActivity_ .IntentBuilder_(fragment);
    }

    public static ProfilePhotoEditActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProfilePhotoEditActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProfilePhotoEditActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfilePhotoEditActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfilePhotoEditActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProfilePhotoEditActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then the context.
            // lastOptions is passed to a platform fragment only on API 16 and up, and never to a
            // support fragment. A builder made from a non-Activity context reaches startActivity,
            // which drops requestCode, so no result comes back.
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

        public ProfilePhotoEditActivity_ .IntentBuilder_ imageUri(Uri imageUri) {
            return super.extra(IMAGE_URI_EXTRA, imageUri);
        }

    }

}
