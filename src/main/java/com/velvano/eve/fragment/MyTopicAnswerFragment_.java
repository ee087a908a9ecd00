/*
 * Hosts a swipe-to-refresh list whose behavior depends on an isPopular argument. The builder
 * stores the flag under IS_POPULAR_ARG, and onCreate reads it back through initData before the
 * parent's onCreate, after registering with this fragment's notifier. The view is
 * fragment_my_topic_quest when the parent supplies none. Once the view exists, onViewChanged binds
 * the recycler view and the refresh layout and calls setUp.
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

public final class MyTopicAnswerFragment_
    extends MyTopicAnswerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder's isPopular and initData must both use this key for the flag to round-trip
     * through the arguments bundle.
     */
    public final static String IS_POPULAR_ARG = "IsPopular";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ reaches this notifier only while it is swapped in. The
        // previous notifier is restored afterwards.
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
            rootView_ = inflater.inflate(R.layout.fragment_my_topic_quest, container, false);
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
        // Runs before super.onCreate, so isPopular is already set when the parent's onCreate
        // executes.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyTopicAnswerFragment_.FragmentBuilder_ builder() {
        return new MyTopicAnswerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        setUp();
    }

    private void initData() {
        Bundle args = getArguments();
        if (args!= null) {
            // With no arguments bundle, or no entry under the key, isPopular keeps whatever value
            // it already had.
            if (args.containsKey(IS_POPULAR_ARG)) {
                isPopular = ((Boolean) args.getSerializable(IS_POPULAR_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyTopicAnswerFragment_.FragmentBuilder_, MyTopicAnswerFragment>
    {


        @Override
        public MyTopicAnswerFragment build() {
            MyTopicAnswerFragment_ fragment_ = new MyTopicAnswerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns this builder so calls can chain, as in builder().isPopular(true).build(), which
         * yields a fragment whose initData later reads back true.
         */
        public MyTopicAnswerFragment_.FragmentBuilder_ isPopular(Boolean isPopular) {
            args.putSerializable(IS_POPULAR_ARG, isPopular);
            return this;
        }

    }

}
