/*
 * Extends CarouselFragment to take the image resource id from its arguments, find the image view
 * once the view exists and then call showImage. onCreate reads the CarouseImage argument before
 * the parent's onCreate and registers this fragment with its own notifier; onViewCreated fires
 * that notifier, whose callback binds the view. The builder creates instances carrying the
 * collected arguments.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvano.eve.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the CarouseImage argument, binds the image view and calls showImage.
 */
public final class CarouselFragment_
    extends CarouselFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // Without the key, imageResId keeps whatever value it already had.
        if (args_ != null && args_.containsKey("CarouseImage")) {
            imageResId = args_.getInt("CarouseImage");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups return null
        // instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it makes one; otherwise carousel_content is inflated,
        // unattached because the fragment manager adds it to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.carousel_content, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so the old view hierarchy is no longer searched or held once it is gone.
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static CarouselFragment_.FragmentBuilder_ builder() {
        return new CarouselFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.findViewById(R.id.imageView));
        showImage();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CarouselFragment_.FragmentBuilder_, CarouselFragment>
    {

        @Override
        public CarouselFragment build() {
            // Builds the binding subclass although the declared return type is CarouselFragment,
            // so callers get the argument reading and view binding.
            CarouselFragment_ fragment_ = new CarouselFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
