/*
 * Completes FriendFragment's view setup. onCreate makes this fragment the listener of a private
 * notifier, and onCreateView keeps the returned root. onViewCreated then notifies, which leads to
 * onViewChanged binding the toolbar and friend list and then calling initViews. The builder yields
 * this subclass, so these steps run for every fragment it creates.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the toolbar and friend list of FriendFragment, then calls initViews.
 */
public final class FriendFragment_
    extends FriendFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the view returned by onCreateView; findViewById searches inside it, and it is null
     * outside the view's lifetime.
     */
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, kept here so it can be put back
        // after super.onCreate.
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
            // Inflated only when the base class supplies no view; the root is not attached here
            // because the framework adds it to the container.
            rootView_ = inflater.inflate(R.layout.fragment_friend, container, false);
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
        // Called after the base onViewCreated, so binding and initViews come after any base work
        // on the new view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FriendFragment_.FragmentBuilder_ builder() {
        return new FriendFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        friendsList = ((RecyclerView) hasViews.findViewById(R.id.friend_list));
        // initViews runs only after both fields are set, and it sees null for any id missing from
        // the layout.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FriendFragment_.FragmentBuilder_, FriendFragment>
    {

        @Override
        public FriendFragment build() {
            FriendFragment_ fragment_ = new FriendFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
