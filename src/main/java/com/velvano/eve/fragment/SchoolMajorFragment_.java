/*
 * Subclass of SchoolMajorFragment that inflates its layout, fills its School argument and binds
 * its RecyclerView before calling initViews. onCreate registers the fragment with its own notifier
 * and reads arguments before the parent runs. onViewCreated then fires that notifier, which calls
 * onViewChanged to look up the list and call initViews. The nested builder writes the school under
 * the same key that injectArguments reads.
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

public final class SchoolMajorFragment_
    extends SchoolMajorFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Same text as the literal key used by injectArguments and the builder; changing one alone
     * would stop the school from arriving.
     */
    public final static String SCHOOL_ARG = "school";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ land on it, and the
        // previous notifier is restored afterwards so it is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups outside that
        // window give null instead of failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The parent may supply its own view; otherwise the layout is inflated without
            // attaching, since the framework adds the returned view to the container.
            rootView = inflater.inflate(R.layout.fragment_school_major, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        initViews();
    }

    private void injectArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("school")) {
                school = ((School) args.getSerializable("school"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SchoolMajorFragment>
    {


        @Override
        public SchoolMajorFragment build() {
            SchoolMajorFragment_ fragment_ = new SchoolMajorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ school(School school) {
            args.putSerializable("school", school);
            return this;
        }

    }

}
