/*
 * Hosts a swipe-to-refresh list controlled by an isPopular flag passed as a fragment argument.
 * FragmentBuilder_.isPopular writes the flag into args, build attaches those args to a new
 * instance, and onCreate copies the flag into the inherited field through initData before the
 * parent's onCreate runs. The view is fragment_my_topic_quest unless the parent supplies one.
 * After onViewCreated fires the notifier, onViewChanged binds the refresh layout and the recycler
 * view and calls setUp.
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

public final class MyTopicQuestFragment_
    extends MyTopicQuestFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the builder stores the flag and initData reads it. The two must match.
     */
    public final static String IS_POPULAR_ARG = "IsPopular";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier first is what makes init_ register with it. Restoring the old
        // one afterwards leaves other registrations unaffected.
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
        // Reading arguments here, ahead of super.onCreate, means the parent's onCreate already
        // sees isPopular.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyTopicQuestFragment_.FragmentBuilder_ builder() {
        return new MyTopicQuestFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        setUp();
    }

    private void initData() {
        Bundle args = getArguments();
        // Both checks guard the read. Without arguments or without the key, the field is left
        // unchanged.
        if (args!= null) {
            if (args.containsKey(IS_POPULAR_ARG)) {
                isPopular = ((Boolean) args.getSerializable(IS_POPULAR_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyTopicQuestFragment_.FragmentBuilder_, MyTopicQuestFragment>
    {


        @Override
        public MyTopicQuestFragment build() {
            // setArguments hands over the builder's bundle, including IS_POPULAR_ARG when
            // isPopular was called.
            MyTopicQuestFragment_ fragment_ = new MyTopicQuestFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored as a Serializable, which initData casts back to Boolean. Returns this builder for
         * chaining.
         */
        public MyTopicQuestFragment_.FragmentBuilder_ isPopular(Boolean isPopular) {
            args.putSerializable(IS_POPULAR_ARG, isPopular);
            return this;
        }

    }

}
