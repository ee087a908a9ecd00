/*
 * Injects views and the school argument into SchoolEnrollmentFragment. onCreate registers this
 * instance with its own OnViewChangedNotifier and reads the school from the arguments.
 * onCreateView keeps the root view that findViewById searches. onViewCreated fires the notifier,
 * which calls onViewChanged to look up recyclerView and run initViews. FragmentBuilder_ creates an
 * instance with the school stored under the same argument key.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.pojo.School;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchoolEnrollmentFragment_ extends SchoolEnrollmentFragment
        implements HasViews, OnViewChangedListener {

    public final static String SCHOOL_ARG = "school";

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in during registration so the instance registers
        // with it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(notifier);
        // Runs before super.onCreate, so school is already set when the parent's onCreate runs.
        registerAndInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When super returns null, the fragment's layout is inflated without being attached to the
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_school_enrollment,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerAndInject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectSchoolArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the view exists, so the lookups in onViewChanged find the views.
        notifier.notifyViewChanged(this);
    }

    public static SchoolEnrollmentFragment_.FragmentBuilder_ builder() {
        return new SchoolEnrollmentFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before initViews, which uses recyclerView.
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycler_view);
        initViews();
    }

    private void injectSchoolArgument() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, school keeps its current value.
            if (args_.containsKey("school")) {
                school = (School) args_.getSerializable("school");
            }
        }
    }

    public static class FragmentBuilder_
            extends
            FragmentBuilder<SchoolEnrollmentFragment_.FragmentBuilder_, SchoolEnrollmentFragment> {

        @Override
        public SchoolEnrollmentFragment build() {
            SchoolEnrollmentFragment_ fragment_ = new SchoolEnrollmentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SchoolEnrollmentFragment_.FragmentBuilder_ school(School school) {
            args.putSerializable("school", school);
            return this;
        }

    }

}
