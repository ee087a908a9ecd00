/*
 * Sets up a profile screen. It inflates fragment_me2 when the parent supplies no view, binds the
 * profile image, the blurred image, the recycler view, the toolbar and the collapsing toolbar into
 * inherited fields, attaches a click listener to the profile image, and then calls init. During
 * onCreate it registers itself with its own notifier and fetches viewModel from MeViewModel2_ for
 * the host activity, so both are ready before the view exists. onViewCreated fires the notifier,
 * and onActivityResult routes returning results by request code.
 */
package com.velvano.eve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.MeViewModel2_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.MeFragmentSettingsClickListener;

public final class MeFragment2_
    extends MeFragment2
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ has to run while viewChangedNotifier_ is installed so its registration targets it.
        // The previous notifier is restored only after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_me2, container, false);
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
        // Runs inside onCreate, after the fragment is attached, so getActivity returns the host.
        // viewModel is therefore set before super.onCreate and long before init runs.
        viewModel = MeViewModel2_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MeFragment2_.FragmentBuilder_ builder() {
        return new MeFragment2_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        profileImageView = ((ImageView) hasViews.findViewById(R.id.profile_image_view));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        collapsingToolbar = ((CollapsingToolbarLayout) hasViews.findViewById(R.id.collapsing_toolbar));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        blurImageView = ((ImageView) hasViews.findViewById(R.id.blur_image_view));
        {
            // The listener is attached only when the layout contains profile_image_view. If the id
            // is missing, the image gets no click handler and nothing throws.
            View view = hasViews.findViewById(R.id.profile_image_view);
            if (view!= null) {
                view.setOnClickListener(new MeFragmentSettingsClickListener(this));
            }
        }
        // Called last, after every field above has been bound.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent sees the result first, and then the request code picks the handler. For
        // example, code 16 passes resultCode and the data intent to onScoreResult, while 55, 14, 2
        // and 8 pass only resultCode. Any code not listed falls to default and is ignored.
        switch (requestCode) {
            case  55:
                onPhotoResult(resultCode);
                break;
            case  14:
                onLoginResult(resultCode);
                break;
            case  2:
                onProfileResult(resultCode);
                break;
            case  8:
                onSettingResult(resultCode);
                break;
            case  16:
                onScoreResult(resultCode, data);
                break;
            case  17:
                onRankResult(resultCode, data);
                break;
            case  18:
                onProvinceResult(resultCode, data);
                break;
            case  19:
                onSubjectTypeResult(resultCode, data);
                break;
            case  20:
                onRoleResult(resultCode, data);
                break;
            case  21:
                onGenderResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MeFragment2_.FragmentBuilder_, MeFragment2>
    {


        @Override
        public MeFragment2 build() {
            MeFragment2_ fragment_ = new MeFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
