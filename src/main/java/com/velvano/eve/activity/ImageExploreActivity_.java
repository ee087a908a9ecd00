/*
 * Fills in ImageExploreActivity's extras and views. onCreate makes its own notifier current for
 * the parent's onCreate, reads the four extras and then sets the layout. Each setContentView
 * overload notifies onViewChanged, which finds the toolbar, pager and indicator and calls
 * initViews. setIntent reads the extras again from a new intent. IntentBuilder_ can start the
 * screen from a Context, a platform fragment or a support fragment, and the result goes back to
 * whichever one started it.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.pojo.School;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ImageExploreActivity that reads the picture extras and binds the views.
 */
public final class ImageExploreActivity_
    extends ImageExploreActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String IMAGE_URLS_EXTRA = "imageUrls";
    public final static String IMAGE_MIDDLE_URLS_EXTRA = "imageMiddleUrls";
    public final static String CURRENT_POSITION_EXTRA = "Position";
    public final static String SCHOOL_EXTRA = "school";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the current notifier so it can be restored once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read before super.onCreate, so they are already in place when the layout is
        // set and initViews runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_image_explore);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify the same notifier, so any way of setting content binds the
        // views and runs initViews.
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

    public static ImageExploreActivity_.IntentBuilder_ intent(Context context) {
        return new ImageExploreActivity_.IntentBuilder_(context);
    }

    /**
     * Starting from a fragment lets a result come back to that fragment instead of its activity.
     */
    public static ImageExploreActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ImageExploreActivity_.IntentBuilder_(fragment);
    }

    public static ImageExploreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ImageExploreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the framework does not call onBackPressed for Back, so a first,
        // non-repeated press calls it here. The key is still passed to the parent in every case.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.view_pager));
        pageIndicator = ((TextView) hasViews.findViewById(R.id.page_indicator));
        // Called only after all three lookups, so initViews never sees an unbound view.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each extra is read only when its key is present, and a missing key leaves its field
        // unchanged; for a new activity currentPosition then stays 0.
        if (extras_ != null) {
            if (extras_.containsKey(IMAGE_URLS_EXTRA)) {
                imageUrls = extras_.getStringArray(IMAGE_URLS_EXTRA);
            }
            if (extras_.containsKey(IMAGE_MIDDLE_URLS_EXTRA)) {
                imageMiddleUrls = extras_.getStringArray(IMAGE_MIDDLE_URLS_EXTRA);
            }
            // The position key is "Position", capitalised, and callers must use exactly that key.
            if (extras_.containsKey(CURRENT_POSITION_EXTRA)) {
                currentPosition = extras_.getInt(CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(SCHOOL_EXTRA)) {
                school = ((School) extras_.getSerializable(SCHOOL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fields whose key is missing from the new intent keep their earlier values.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ImageExploreActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ImageExploreActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), ImageExploreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ImageExploreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checked in this order: support fragment, platform fragment, Activity context, any
            // other context. Options are passed only where the call accepts them, which means not
            // for a support fragment and only from API 16 for the others.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
