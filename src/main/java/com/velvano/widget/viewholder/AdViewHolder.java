/*
 * Binds an advertisement row. The constructor inflates the ad item layout and wires clicks on the
 * close button and on the whole row to listener objects that receive this holder. setup loads the
 * ad image through the shared Volley ImageLoader and keeps the ad in a public field.
 */
package com.velvano.widget.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Advertisement;

import unnamed.CloseAdClickListener;
import unnamed.AdItemClickListener;

public class AdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after the super constructor, so itemView is already the inflated
     * layout here.
     */
    public ImageView adImage = (ImageView) itemView.findViewById(R.id.ad_image);
    public ImageView closeBtn = (ImageView) itemView.findViewById(R.id.close);
    public Advertisement advertisement;
    public AdRemoveListener adRemoveListener;

    public interface AdRemoveListener {
        void onRemove(int pos);
    }

    public AdViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false));
        closeBtn.setOnClickListener(new CloseAdClickListener(this));
        itemView.setOnClickListener(new AdItemClickListener(this, parent));
    }

    public void setup(Advertisement ad, Context context) {
        if (ad != null) {
            ImageLoader imageLoader = ImageRequestManager.getInstance(context).getImageLoader();
            // grey300 is shown while the image loads and also if the request fails.
            imageLoader.get(ad.getImageUrl(), ImageLoader.getImageListener(adImage,
                    R.color.grey300, R.color.grey300));
        }
        // Stored even when null; in that case no image request is made.
        advertisement = ad;
    }

    public AdRemoveListener getAdRemoveListener() {
        return adRemoveListener;
    }

    public void setAdRemoveListener(AdRemoveListener adRemoveListener) {
        this.adRemoveListener = adRemoveListener;
    }
}
