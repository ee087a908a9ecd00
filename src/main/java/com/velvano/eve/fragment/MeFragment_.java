/*
 * Wraps a screen with a login button and a list. fragment_me is inflated when the parent returns
 * no view, the button and the recycler view are bound into inherited fields, the button gets a
 * click listener built with this fragment, and setupViews runs. Registering with the fragment's
 * own notifier in onCreate and firing it in onViewCreated make onViewChanged run only once the
 * views exist. Login results come back through onActivityResult.
 */
package com.velvano.eve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.MeFragmentClickListener;

public final class MeFragment_
    extends MeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ depends on this notifier being current. The previous notifier
        // is put back once super.onCreate returns.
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
            rootView_ = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null after the view is destroyed.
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

    public static MeFragment_.FragmentBuilder_ builder() {
        return new MeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginButton = ((Button) hasViews.findViewById(R.id.login_btn));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        {
            // The button is looked up again instead of reusing loginButton. If login_btn is
            // absent, no listener is set and nothing fails.
            View view = hasViews.findViewById(R.id.login_btn);
            if (view!= null) {
                view.setOnClickListener(new MeFragmentClickListener(this));
            }
        }
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled, and it forwards resultCode to onLoginResult. Any other
        // code is ignored here after the parent has seen it.
        switch (requestCode) {
            case  2:
                onLoginResult(resultCode);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MeFragment_.FragmentBuilder_, MeFragment>
    {


        @Override
        public MeFragment build() {
            MeFragment_ fragment_ = new MeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
