/*
 * Subclass of GiftTestFragment that supplies the fragment_gift_test layout, binds the two
 * annotated view fields and then calls initViews once the view exists. onCreate registers this
 * fragment with its own view-change notifier, and onViewCreated fires that notifier. onViewChanged
 * then looks up the views through findViewById on the kept root view. FragmentBuilder_ creates
 * instances of this class with the arguments the builder collected.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftTestFragment_
        extends com.velvano.eve.fragment.GiftTestFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while registration and the super call run;
        // afterwards the previous notifier is restored, so the registration lands on this
        // fragment's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so every lookup
        // returns null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass returned no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_gift_test, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the super call so lookups stop as soon as the view is gone.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass call, which runs onViewChanged, and so initViews, each time a
        // view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GiftTestFragment_.FragmentBuilder_ builder() {
        return new GiftTestFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout);
        // Both fields are assigned before initViews, which uses them.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<GiftTestFragment_.FragmentBuilder_, GiftTestFragment>
    {

        @Override
        public GiftTestFragment build() {
            GiftTestFragment_ fragment_ = new GiftTestFragment_();
            // args holds whatever the builder collected before build was called.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
