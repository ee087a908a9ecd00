/*
 * Recycler row holder for an auto-scrolling image banner. The constructor inflates the banner
 * layout, sizes it to half the screen width and gives the banner this holder's own bannerLinks
 * list. Later setBannerLinks or clearBannerLinks calls change that same list in place and then ask
 * the banner to redraw. Each page is an ImageHolder: createView builds a cropped ImageView with a
 * click handler, and UpdateUI stores the page's link and loads its image. A click opens the link
 * and logs a banner_click event with the link serialized as JSON.
 */
package com.velvano.eve.pojo.widget;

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
import com.velvano.eve.pojo.BannerLink;
import com.velvano.tools.GsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerWidgetViewHolder extends RecyclerView.ViewHolder {

    public ConvenientBanner convenientBanner;

    /**
     * Created once and never reassigned, because the banner keeps a reference to this exact list
     * from the constructor; replacing the field would leave the banner reading the old list.
     */
    List<BannerLink> bannerLinks = new ArrayList<>();

    public List<BannerLink> getBannerLinks() {
        return bannerLinks;
    }

    /**
     * Copies the given items into the existing list instead of assigning it, then refreshes the
     * banner; passing null throws from addAll after the list has already been cleared.
     */
    public void setBannerLinks(List<BannerLink> bannerLinks) {
        this.bannerLinks.clear();
        this.bannerLinks.addAll(bannerLinks);
        if(convenientBanner != null)
            convenientBanner.notifyDataSetChanged();
    }

    public void clearBannerLinks(){
        this.bannerLinks.clear();
        if(convenientBanner != null)
            convenientBanner.notifyDataSetChanged();
    }

    public BannerWidgetViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_banner, parent, false));
        convenientBanner = (ConvenientBanner)itemView.findViewById(R.id.convenient_banner);
        int displayWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        // The height is half the screen width, e.g. a 1080-pixel-wide display gives a
        // 540-pixel-tall banner.
        convenientBanner.getLayoutParams().height = displayWidth / 2;
        // The creator builds one ImageHolder per page; the indicator array lists the normal
        // drawable first, then the selected one.
        convenientBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
                    @Override
                    public ImageHolder createHolder() {
                        return new ImageHolder();
                    }
                }, bannerLinks)
                .setPageIndicator(new int[]{R.drawable.banner_indicator, R.drawable.banner_indicator_selected});
        // Pages advance automatically every 5000 ms, that is every five seconds.
        convenientBanner.startTurning(5000);
    }

    /**
     * One instance per banner page; it keeps the view from createView and the link from the latest
     * UpdateUI, so the click handler always reads the currently bound link.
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
                    // The link is null before UpdateUI has run or when the bound item was null, so
                    // such clicks do nothing.
                    if(bannerLink == null) return;
                    bannerLink.onClick(context);
                    HashMap<String, String> props = new HashMap<>();
                    props.put("banner", GsonUtil.getInstance().getGson().toJson(bannerLink));
                    MobclickAgent.onEvent(context, "banner_click", props);
                }
            });
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerLink bannerLink) {
            this.bannerLink = bannerLink;
            if(bannerLink == null)
                return;
            // Loading is asynchronous through the shared Volley ImageLoader; grey300 is shown both
            // while loading and on error.
            String url = bannerLink.getBannerUrl();
            ImageRequestManager.getInstance(context).getImageLoader().
                    get(url, ImageLoader.getImageListener(imageView, R.color.grey300, R.color.grey300));
        }
    }
}
