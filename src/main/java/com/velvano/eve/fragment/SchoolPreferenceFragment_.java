/*
 * Sets up a preference screen on top of SchoolPreferenceFragment. onCreate registers this fragment
 * with its own notifier. onCreateView provides the layout, and onViewCreated triggers
 * onViewChanged, which binds recyclerView and then calls setupViews. Results from activities
 * started by the fragment arrive in onActivityResult, which passes each one to a handler chosen by
 * request code. Create instances through builder().
 */
package com.velvano.eve.fragment;

import android.content.Intent;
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

/**
 * Subclass that binds the preference list, calls setupViews and routes the field editors'
 * results.
 */
public final class SchoolPreferenceFragment_
    extends SchoolPreferenceFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view; cleared in onDestroyView so lookups after teardown return null.
     */
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only for the duration of onCreate, so that the
        // listener registered next is stored here and not in another fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            // Used only if the superclass returns null; not attached here because the fragment
            // manager attaches it.
            rootView_ = inflater.inflate(R.layout.fragment_preference, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged below on this fragment once the view exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SchoolPreferenceFragment_.FragmentBuilder_ builder() {
        return new SchoolPreferenceFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before setupViews, which therefore can rely on the field being set, or null if the
        // layout lacks the id.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; codes 16 to 19 are then routed, for example 17
        // to onRankResult, and any other code is ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 16:
                onScoreResult(resultCode, data);
                break;
            case 17:
                onRankResult(resultCode, data);
                break;
            case 18:
                onProvinceResult(resultCode, data);
                break;
            case 19:
                onSubjectResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SchoolPreferenceFragment_.FragmentBuilder_, SchoolPreferenceFragment>
    {

        @Override
        public SchoolPreferenceFragment build() {
            SchoolPreferenceFragment_ fragment_ = new SchoolPreferenceFragment_();
            // Passes the builder's bundle on as the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
