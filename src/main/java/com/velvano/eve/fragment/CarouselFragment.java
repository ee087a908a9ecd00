/*
 * Shows a single carousel image whose drawable resource id comes in as the fragment argument
 * "CarouseImage".
 */
package com.velvano.eve.fragment;

import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 轮播图
 */
@EFragment(R.layout.carousel_content)
public class CarouselFragment extends EveFragment {
    @FragmentArg("CarouseImage")
    int imageResId;

    @ViewById
    ImageView imageView;

    /**
     * Runs after the annotation-generated code has injected both the argument and imageView, so
     * both can be used here.
     */
    @AfterViews
    void showImage() {
        imageView.setImageResource(imageResId);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
