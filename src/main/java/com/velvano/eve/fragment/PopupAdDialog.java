/*
 * Shows one advertisement image in a title-less dialog with a transparent window background, sized
 * to wrap its content. newInstance stores the Advertisement in the arguments, and onCreateView
 * reads it back. onCreateView then loads the ad's image URL through the shared Volley ImageLoader
 * and wires the image and the close button to listener objects built on this dialog. The static
 * getAdvertisement gives those objects the private advertisement.
 */
package com.velvano.eve.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Advertisement;

import unnamed.PopupAdCloseClickListener;
import unnamed.PopupAdOpenClickListener;

public class PopupAdDialog extends DialogFragment {

    private Advertisement advertisement;

    public static PopupAdDialog newInstance(Advertisement advertisement) {
        PopupAdDialog fragment = new PopupAdDialog();

        Bundle bundle = new Bundle();
        // Stored under the key that onCreateView reads back, so the ad travels with the arguments
        // when the fragment is recreated.
        bundle.putSerializable("advertisement", advertisement);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_ad_dialog, container);
        ImageView adImageView = (ImageView) view.findViewById(R.id.popup_ad);
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.close);

        this.advertisement = (Advertisement) getArguments().get("advertisement");

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the dialog cancels it, in addition to the close button.
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background leaves only the inflated layout visible, with no dialog frame
        // drawn behind it.
        window.setBackgroundDrawable(colorDrawable);

        WindowManager.LayoutParams manager = window.getAttributes();
        manager.width = WindowManager.LayoutParams.WRAP_CONTENT;
        manager.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The grey colour is shown as the placeholder while the image loads and as the error image
        // if the request fails.
        ImageRequestManager.getInstance(getActivity()).getImageLoader().get(advertisement.getImageUrl(), ImageLoader.getImageListener(adImageView, R.color.grey300, R.color.grey300));
        adImageView.setOnClickListener(new PopupAdOpenClickListener(this));
        closeButton.setOnClickListener(new PopupAdCloseClickListener(this));

        return view;
    }

    /**
     * Returns null until onCreateView has run on that dialog.
     */
    public static Advertisement getAdvertisement(PopupAdDialog dialog) {
        return dialog.advertisement;
    }
}
