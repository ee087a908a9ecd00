/*
 * Extends WebActivity to copy the url and webIntent extras into its fields, find the toolbar,
 * progress bar and web view once the layout is set, and then call setupViews. onCreate registers
 * this activity with its own view-change notifier and reads the extras before the parent's
 * onCreate, so both values are ready when setContentView fires the notifier and onViewChanged runs
 * setupViews. shareUrl is redirected to a runnable posted on a main-thread handler, while
 * shareUrlSuper reaches the parent's version directly.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.velvano.eve.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ShowWebPageRunnable;

/**
 * Subclass that binds the web page views, reads the url and webIntent extras and runs shareUrl on
 * the main thread. Inside it the name Intent is WebActivity.Intent, so Android's is written out.
 */
public final class WebActivity_ extends WebActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * shareUrl.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        // A key that is absent leaves the field's current value, so an intent without url keeps
        // the earlier one.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("webIntent")) {
                // The extra must be a WebActivity.Intent; any other Serializable makes this cast
                // throw ClassCastException.
                webIntent = ((WebActivity.Intent) extras_.getSerializable("webIntent"));
            }
        }
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // setIntent replaces the stored intent, so the extras are read again from the new one; the
        // views are not set up again here.
        injectExtras_();
    }

    public static WebActivity_.IntentBuilder_ intent(Context context) {
        return new WebActivity_.IntentBuilder_(context);
    }

    public static WebActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WebActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WebActivity_.IntentBuilder_>
    {
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment receives the result itself; otherwise an Activity context starts
            // for a result with the options, and any other context starts the activity plainly,
            // with no result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.web_progress));
        webView = ((WebView) hasViews.findViewById(R.id.web_view));
        setupViews();
    }

    @Override
    void shareUrl(String shareURL) {
        handler_.post(new ShowWebPageRunnable(this, shareURL));
    }

    public void shareUrlSuper(String shareURL) {
        // Calls WebActivity's shareUrl directly, bypassing the posting override above.
        super.shareUrl(shareURL);
    }

}
