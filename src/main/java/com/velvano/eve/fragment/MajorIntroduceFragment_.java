/*
 * Runs the view wiring declared by annotations on MajorIntroduceFragment and is the class that
 * builder() creates. In onCreate it makes its own OnViewChangedNotifier the current one, registers
 * itself there and then restores the previous notifier. onCreateView keeps the root view,
 * inflating fragment_major_introduce if the parent returns none. onViewCreated then notifies this
 * fragment, which looks up the recycler view and calls setupRecyclerView. The root is dropped in
 * onDestroyView.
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

public final class MajorIntroduceFragment_ extends MajorIntroduceFragment implements HasViews, OnViewChangedListener {
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration on the next line land on this fragment's notifier rather
        // than on whichever was current; the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups in those windows yield
        // null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class wins; the annotated layout is inflated only as a
        // fallback.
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
        // Fires after super.onViewCreated, so the recycler view is bound and set up only once the
        // view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MajorIntroduceFragment_.FragmentBuilder_ builder() {
        return new MajorIntroduceFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        setupRecyclerView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MajorIntroduceFragment_.FragmentBuilder_, MajorIntroduceFragment> {


        @Override
        public MajorIntroduceFragment build() {
            // Builds this subclass rather than the base class, so the annotation wiring runs; args
            // holds whatever arguments were put on the builder.
            MajorIntroduceFragment_ fragment_ = new MajorIntroduceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
