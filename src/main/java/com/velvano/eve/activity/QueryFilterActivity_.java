/*
 * Prepares the query-filter activity. Before the parent's onCreate runs, it reads two optional
 * extras: a list of FilterItem objects and a screen title. Afterwards it inflates the filter
 * layout, which fires a per-instance notifier. The notifier's callback binds the confirm and reset
 * buttons, the expanding filter list and the toolbar, then calls setupViews(). The nested builder
 * writes the same two keys and chooses which fragment or context launches the activity.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvano.eve.R;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueryFilterActivity_
    extends QueryFilterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notified from all three setContentView overloads, so the view lookup and setupViews() follow
     * every content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The builder's mInitData() writes the list under this key, and loadFilterExtras() reads it
     * into filterItems.
     */
    public final static String M_INIT_DATA_EXTRA = "initFilterData";
    /**
     * The builder's title() writes under this key, and loadFilterExtras() reads it into
     * screenTitle.
     */
    public final static String TITLE_EXTRA = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and the parent's onCreate run, so the listener
        // registration lands on this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Both extras are loaded before the parent's onCreate, so filterItems and screenTitle are
        // already set there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation is what triggers onViewChanged and, through it, setupViews().
        setContentView(R.layout.activity_query_filter);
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
        loadFilterExtras();
    }

    public static QueryFilterActivity_ .IntentBuilder_ intent(Context context) {
        return new QueryFilterActivity_ .IntentBuilder_(context);
    }

    public static QueryFilterActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new QueryFilterActivity_ .IntentBuilder_(fragment);
    }

    public static QueryFilterActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QueryFilterActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 does a non-repeated back key-down call onBackPressed; the
        // parent's onKeyDown always supplies the return value.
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
        // A missing id makes findViewById return null; setupViews() is still called after all four
        // lookups.
        confirmButton = ((android.widget.Button) hasViews.findViewById(R.id.confirm));
        resetButton = ((android.widget.Button) hasViews.findViewById(R.id.reset));
        filterList = ((com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView) hasViews.findViewById(R.id.filter_list));
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        setupViews();
    }

    private void loadFilterExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is checked on its own, so an intent may carry only the list, only the title, or
        // neither; any key that is absent leaves its field unchanged.
        if (extras_ != null) {
            if (extras_.containsKey(M_INIT_DATA_EXTRA)) {
                // The cast to ArrayList<FilterItem> is unchecked: element types are not checked at
                // this point.
                filterItems = ((ArrayList<FilterItem> ) extras_.getSerializable(M_INIT_DATA_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                // getString returns the stored title, which the builder's title() allows to be
                // null.
                screenTitle = extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates whichever of the two keys it carries; the other field keeps its
        // earlier value.
        super.setIntent(newIntent);
        loadFilterExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<QueryFilterActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QueryFilterActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QueryFilterActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QueryFilterActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then the context. A non-Activity
            // context starts the activity without a request code, so no result comes back.
            // lastOptions reaches a platform fragment or a plain context only on API 16 and up.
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
         * Each extra has its own setter, and both return the builder so they can be chained in
         * either order.
         */
        public QueryFilterActivity_ .IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public QueryFilterActivity_ .IntentBuilder_ mInitData(ArrayList<FilterItem> mInitData) {
            return super.extra(M_INIT_DATA_EXTRA, mInitData);
        }

    }

}
