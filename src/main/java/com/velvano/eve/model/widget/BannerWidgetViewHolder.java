/*
 * Builds a RecyclerView row holding an auto-rotating image carousel whose pages show banner links.
 * The constructor inflates the layout, gives the ConvenientBanner this holder's own bannerLinks
 * list along with a page factory, and starts the rotation. Later updates change that same list in
 * place and then notify the banner. Each ImageHolder page loads its banner image through the
 * shared image loader; when tapped, it runs the link's own click action and logs a banner_click
 * analytics event.
 */
package com.velvano.eve.model.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.model.BannerLink;
import com.velvano.tools.GsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerWidgetViewHolder extends RecyclerView.ViewHolder {
    /**
     * This list is created once and never replaced. The banner holds this exact instance, so the
     * list must be changed in place for the carousel to see new data.
     */
    List<BannerLink> bannerLinks = new ArrayList<>();
    public ConvenientBanner convenientBanner;

    public List<BannerLink> getBannerLinks() {
        return bannerLinks;
    }

    public void setBannerLinks(List<BannerLink> bannerLinks) {
        // The links are copied into the existing list instead of reassigning the field, so the
        // banner's reference stays valid. A null argument throws at addAll after the old links
        // have already been cleared.
        this.bannerLinks.clear();
        this.bannerLinks.addAll(bannerLinks);
        if(convenientBanner != null) {
            convenientBanner.notifyDataSetChanged();
        }
    }

    public void clearBannerLinks(){
        this.bannerLinks.clear();
        if(convenientBanner != null) {
            convenientBanner.notifyDataSetChanged();
        }
    }

    /**
     * The row view is inflated against parent but not attached, leaving RecyclerView to attach it.
     */
    public BannerWidgetViewHolder(ViewGroup parent){
       super(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_banner, parent, false));
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner);
        // The factory makes a fresh ImageHolder for each page, and the two drawables are the
        // indicator images for a normal and a selected page.
        convenientBanner.setPages(
                new CBViewHolderCreator<ImageHolder>() {
                    @Override
                    public ImageHolder createHolder() {
                        return new ImageHolder();
                    }
                }, bannerLinks)
                .setPageIndicator(new int[]{R.drawable.banner_indicator, R.drawable.banner_indicator_selected});

            // The carousel advances by itself every 5000 ms, that is, every five seconds.
            convenientBanner.startTurning(5000);
    }

    /**
     * This is a non-static inner class. createView builds the page's ImageView and click handling,
     * and UpdateUI later binds a link to that same page.
     */
    public class ImageHolder implements Holder<BannerLink> {

        private ImageView imageView;
        BannerLink bannerLink;

        @Override
        public View createView(final Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bannerLink stays null until UpdateUI binds data, so a tap before binding, or
                    // after a null bind, does nothing.
                    if (bannerLink != null) {
                        bannerLink.onClick(context);
                        HashMap<String, String> event = new HashMap<>();
                        // The whole link is serialized to JSON and sent as the single "banner"
                        // attribute of the event.
                        event.put("banner", GsonUtil.getInstance().getGson().toJson(bannerLink));
                        MobclickAgent.onEvent(context, "banner_click", event);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, BannerLink data) {
            // The link is stored even when it is null, so the click handler never fires a link
            // that was bound earlier.
            bannerLink = data;
            if (data != null) {
                String bannerUrl = data.getBannerUrl();
                // grey300 is used both as the placeholder while loading and as the image on error,
                // and it goes into the ImageView made in createView.
                ImageRequestManager.getInstance(context)
                        .getImageLoader()
                        .get(bannerUrl, ImageLoader.getImageListener(imageView, R.color.grey300, R.color.grey300));
            }
        }
    }
}
