/*
 * Subclass that performs the view and bean wiring for CSListIndexActivity and offers intent
 * builders for launching it. onCreate installs this instance's notifier, registers the activity on
 * it and obtains the view model, restores the previous notifier after super.onCreate, then sets
 * the layout. Every setContentView override fires the notifier, which calls onViewChanged; that
 * binds toolbar and recyclerView and runs init. The view model is thus always created before init
 * first uses it.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.CSListIndexViewModel_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CSListIndexActivity_ extends CSListIndexActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier that the static registration in initViewModel attaches to while it is
     * installed.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes registerOnViewChangedListener attach here;
        // the earlier notifier is restored after super.onCreate so other objects keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initViewModel(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the notifier, leading to onViewChanged and then init.
        setContentView(R.layout.activity_cslist_index);
    }

    private void initViewModel(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        viewModel = CSListIndexViewModel_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change notifies again, so onViewChanged re-binds the views and init runs
        // once more.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static CSListIndexActivity_.IntentBuilder_ intent(Context context) {
        return new CSListIndexActivity_.IntentBuilder_(context);
    }

    public static CSListIndexActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CSListIndexActivity_.IntentBuilder_(fragment);
    }

    public static CSListIndexActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CSListIndexActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 a first back press is forwarded to onBackPressed before normal key
        // handling continues.
        if ((SdkVersionHelper.getSdkInt() < 5) && keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up only after a layout is set; a layout missing either id leaves the
        // field null.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CSListIndexActivity_.IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CSListIndexActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached so getActivity can supply the launching context.
            super(fragment.getActivity(), CSListIndexActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CSListIndexActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins, then a platform fragment, then an Activity context;
            // launching through a fragment sends the result to that fragment.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    // The overload that takes launch options exists only from Jelly Bean on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so it starts
                        // the activity plainly without the request code.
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
