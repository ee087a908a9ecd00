/*
 * Applies the annotation wiring declared on MajorNearFragment and is the instance handed out by
 * builder(). During onCreate it briefly installs its own OnViewChangedNotifier so that registering
 * itself as a listener attaches there, then reinstates the prior notifier. onCreateView keeps the
 * root view, falling back to inflating fragment_major_introduce, the same layout the introduce
 * page uses. Once onViewCreated runs, the notification assigns recyclerView and calls
 * setupRecyclerView. onDestroyView clears the root.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MajorNearFragment_ extends MajorNearFragment implements HasViews, OnViewChangedListener {
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this swap the registration below would go to whatever notifier was current; the
        // previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public View findViewById(int id) {
        // No root exists before onCreateView or after onDestroyView, so lookups then return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view, if any, is kept; inflation happens only when it returns null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_major_introduce, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated so view lookup and adapter setup happen once the
        // hierarchy is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MajorNearFragment_.FragmentBuilder_ builder() {
        return new MajorNearFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        setupRecyclerView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MajorNearFragment_.FragmentBuilder_, MajorNearFragment> {


        @Override
        public MajorNearFragment build() {
            // Instantiates this subclass so the wiring above applies; args carries whatever was
            // set on the builder.
            MajorNearFragment_ fragment_ = new MajorNearFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
