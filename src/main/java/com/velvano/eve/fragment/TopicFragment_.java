/*
 * Extends TopicFragment with the lifecycle hooks that bind its views. During onCreate the fragment
 * registers itself with its own OnViewChangedNotifier. After the parent's onViewCreated, that
 * notifier calls onViewChanged, which attaches click listeners to the new_topic, my_topics and
 * my_replies views and then calls initViews. findViewById reads from rootView_, which is set in
 * onCreateView and cleared in onDestroyView. The nested builder makes instances carrying the
 * arguments it collected.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.TopicFragmentFirstClickListener;
import unnamed.TopicFragmentSecondClickListener;
import unnamed.TopicFragmentThirdClickListener;

/**
 * Subclass that wires the three buttons of TopicFragment and shows its topic list.
 */
public final class TopicFragment_
    extends TopicFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewChangedNotifier_ the current static notifier so the next
        // registration lands in it. The previous notifier is restored after super.onCreate so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins. Only when the parent returns null is fragment_topic
        // inflated, unattached, so the fragment manager adds it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_topic, container, false);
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
        // Runs after the parent's onViewCreated and triggers onViewChanged below, with this
        // fragment as the source of views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TopicFragment_.FragmentBuilder_ builder() {
        return new TopicFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, and that button is simply left without a listener. initViews
        // still runs at the end.
        View newTopic = hasViews.findViewById(R.id.new_topic);
        if (newTopic != null) {
            newTopic.setOnClickListener(new TopicFragmentFirstClickListener(this));
        }
        View myTopics = hasViews.findViewById(R.id.my_topics);
        if (myTopics != null) {
            myTopics.setOnClickListener(new TopicFragmentSecondClickListener(this));
        }
        View myReplies = hasViews.findViewById(R.id.my_replies);
        if (myReplies != null) {
            myReplies.setOnClickListener(new TopicFragmentThirdClickListener(this));
        }
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TopicFragment_.FragmentBuilder_, TopicFragment>
    {


        @Override
        public TopicFragment build() {
            TopicFragment_ fragment_ = new TopicFragment_();
            // args is the Bundle the builder filled; it becomes the fragment's arguments before
            // the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
