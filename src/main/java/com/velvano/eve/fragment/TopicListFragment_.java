/*
 * Extends TopicListFragment to read its arguments, bind its two views and route activity results.
 * onCreate runs init_, which registers the fragment with its own notifier and copies the popular,
 * initial and theme arguments into the parent's fields, all before the parent's onCreate. After
 * onViewCreated the notifier calls onViewChanged, which looks up the refresh layout and the topic
 * list and then calls setup. findViewById works only between onCreateView and onDestroyView, and
 * the builder makes instances carrying the collected arguments.
 */
package com.velvano.eve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.pojo.Theme;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the arguments, binds the views and routes results for TopicListFragment.
 */
public final class TopicListFragment_
    extends TopicListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These are the Bundle keys that injectFragmentArguments_ reads, so whoever fills the
     * arguments must use these same strings.
     */
    public final static String POPULAR_ARG = "IsPopular";
    public final static String INITIAL_ARG = "initial";
    public final static String THEME_ARG = "theme";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Arguments are injected before super.onCreate so the parent already sees popular, initial
        // and theme set.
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
        // Only when the parent supplies no view is fragment_topic_list inflated, unattached to the
        // container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_topic_list, container, false);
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
        injectFragmentArguments_();
    }

    /**
     * Absent arguments keep the field defaults: not popular, not initial, no theme.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(POPULAR_ARG)) {
                // popular and theme are read as Serializable and cast, so a value of another type
                // under these keys throws ClassCastException. initial uses getBoolean instead.
                popular = ((Boolean) args_.getSerializable(POPULAR_ARG));
            }
            if (args_.containsKey(INITIAL_ARG)) {
                initial = args_.getBoolean(INITIAL_ARG);
            }
            if (args_.containsKey(THEME_ARG)) {
                theme = ((Theme) args_.getSerializable(THEME_ARG));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TopicListFragment_.FragmentBuilder_ builder() {
        return new TopicListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts succeed on null, so a layout without these ids leaves the fields null. setup
        // runs only after both are assigned.
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        topicList = ((RecyclerView) hasViews.findViewById(R.id.topic_list));
        setup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 goes to onTopicActivityResult with the data, and 6 goes to
        // onRefreshActivityResult with only the result code. Any other code is handled only by the
        // parent call above.
        switch (requestCode) {
            case  7:
                onTopicActivityResult(resultCode, data);
                break;
            case  6:
                onRefreshActivityResult(resultCode);
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TopicListFragment_.FragmentBuilder_, TopicListFragment>
    {


        @Override
        public TopicListFragment build() {
            TopicListFragment_ fragment_ = new TopicListFragment_();
            // args is the Bundle the builder filled; it becomes the fragment's arguments before
            // the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
