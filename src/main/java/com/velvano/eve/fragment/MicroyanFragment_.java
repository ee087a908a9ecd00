/*
 * Builds a paged screen. fragment_microyan is inflated when the parent returns no view, the
 * ViewPager, the PagerSlidingTabStrip and the toolbar are bound into inherited fields, up to three
 * floating action buttons are gathered into fabs, and init runs. onCreate creates the fabs list
 * and registers this fragment with its own notifier. onViewCreated fires that notifier, so
 * onViewChanged runs after the views exist.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MicroyanFragment_
    extends MicroyanFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run under this notifier so its registration lands here. The old notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_microyan, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created once per fragment in onCreate, before any view exists, so onViewChanged always
        // has a list to clear and refill.
        fabs = new ArrayList<FloatingActionButton>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MicroyanFragment_.FragmentBuilder_ builder() {
        return new MicroyanFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Emptied first because onViewChanged runs again each time the view is recreated. Without
        // the clear, buttons from a destroyed view would pile up, giving six entries after a
        // single recreation.
        fabs.clear();
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.tab_strip));
        // Assigned as a plain View with no cast.
        toolbar = hasViews.findViewById(R.id.toolbar);
        {
            // Buttons are added in fab1, fab2, fab3 order and only when found. fabs therefore
            // holds zero to three entries, and a missing id shifts the later buttons down one
            // index.
            FloatingActionButton view = ((FloatingActionButton) hasViews.findViewById(R.id.fab1));
            if (view!= null) {
                fabs.add(view);
            }
        }
        {
            FloatingActionButton view = ((FloatingActionButton) hasViews.findViewById(R.id.fab2));
            if (view!= null) {
                fabs.add(view);
            }
        }
        {
            FloatingActionButton view = ((FloatingActionButton) hasViews.findViewById(R.id.fab3));
            if (view!= null) {
                fabs.add(view);
            }
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MicroyanFragment_.FragmentBuilder_, MicroyanFragment>
    {


        @Override
        public MicroyanFragment build() {
            MicroyanFragment_ fragment_ = new MicroyanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
