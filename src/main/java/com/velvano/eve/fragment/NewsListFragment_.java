/*
 * Prepares a NewsListFragment. Before the base onCreate runs, onCreate copies the boolean
 * IsPopular argument into isPopular. After onViewCreated, onViewChanged binds the news recycler
 * view and the refresh layout from the stored root and calls setUp. A private notifier, registered
 * in onCreate, carries that callback. Instances come from the builder, whose bundle becomes the
 * arguments read here.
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

/**
 * Subclass that reads the IsPopular argument, binds the list and its refresh layout and calls setUp.
 */
public final class NewsListFragment_
    extends NewsListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // The key is case-sensitive, and if it is absent the field keeps the base class's value.
        if (args_ != null && args_.containsKey("IsPopular")) {
            isPopular = args_.getBoolean("IsPopular");
        }
        // Placed after the argument copy so base onCreate code sees isPopular.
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
            // Fallback when the base gives no view; attachToRoot is false because the framework
            // adds the view to the container.
            rootView_ = inflater.inflate(R.layout.fragment_news, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        // Clearing the root means findViewById returns null until the next onCreateView.
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsListFragment_.FragmentBuilder_ builder() {
        return new NewsListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.news_recycler_view));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        // setUp runs after both fields are assigned. Each field is null if its id is missing, and
        // the casts throw if an id names another view type.
        setUp();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewsListFragment_.FragmentBuilder_, NewsListFragment>
    {

        @Override
        public NewsListFragment build() {
            NewsListFragment_ fragment_ = new NewsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
