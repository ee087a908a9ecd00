/*
 * Carries out the annotation wiring declared on MajorSchoolFragment and is what builder() returns.
 * Around super.onCreate it swaps in its own OnViewChangedNotifier, registers itself as listener on
 * it and restores the earlier notifier afterwards. onCreateView keeps the root view and inflates
 * fragment_major_introduce only when the parent gives none. The notification fired from
 * onViewCreated looks up the recycler view and calls setupRecyclerView. onDestroyView drops the
 * root.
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

public final class MajorSchoolFragment_ extends MajorSchoolFragment implements HasViews, OnViewChangedListener {
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration below targets the current notifier, so this one is made current first and
        // the earlier one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public View findViewById(int id) {
        // Between onDestroyView and the next onCreateView there is no root, so lookups give null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any view produced by the parent is kept; the layout is inflated only as a fallback.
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
        // Comes after super.onViewCreated so the recycler view is found and configured once the
        // hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MajorSchoolFragment_.FragmentBuilder_ builder() {
        return new MajorSchoolFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        setupRecyclerView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MajorSchoolFragment_.FragmentBuilder_, MajorSchoolFragment> {


        @Override
        public MajorSchoolFragment build() {
            // Returns this subclass so the wiring runs; args holds any arguments put on the
            // builder.
            MajorSchoolFragment_ fragment_ = new MajorSchoolFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
