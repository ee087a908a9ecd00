/*
 * Presents a search-result list. When the parent class returns no view, it inflates
 * fragment_major_search_result, binds the recycler view, the LinearLayout and the swipe-refresh
 * layout into inherited fields, and calls setupViews. The calls run in a fixed order: onCreate
 * registers this fragment with its own notifier, onCreateView keeps the root that findViewById
 * searches, and onViewCreated fires the notifier so that onViewChanged runs once the views exist.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MajorSearchResultFragment_
    extends MajorSearchResultFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one must be swapped in
        // first. Putting the previous one back afterwards keeps later registrations elsewhere from
        // landing on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so a lookup outside the view's
        // lifetime yields null instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins, and the layout is inflated only when it returns
        // null. attachToRoot is false because the fragment manager attaches the returned view
        // itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_major_search_result, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent runs so findViewById returns null once the view is gone and
        // the old hierarchy is not kept.
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MajorSearchResultFragment_.FragmentBuilder_ builder() {
        return new MajorSearchResultFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        container = ((LinearLayout) hasViews.findViewById(R.id.linearLayout));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MajorSearchResultFragment_.FragmentBuilder_, MajorSearchResultFragment>
    {


        @Override
        public MajorSearchResultFragment build() {
            MajorSearchResultFragment_ fragment_ = new MajorSearchResultFragment_();
            // The subclass is created so the lifecycle hooks above run, and it carries whatever
            // the builder's args bundle holds.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
