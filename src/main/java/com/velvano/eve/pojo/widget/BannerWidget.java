/*
 * Widget data carrying a list of banner links, with a fixed weight of 1, the smallest of the
 * weights returned by the widget classes here.
 */
package com.velvano.eve.pojo.widget;

import com.velvano.eve.pojo.BannerLink;

import java.util.List;

public class BannerWidget extends Widget {
    List<BannerLink> bannerLinks;

    public List<BannerLink> getBannerLinks() {
        return bannerLinks;
    }

    public void setBannerLinks(List<BannerLink> bannerLinks) {
        this.bannerLinks = bannerLinks;
    }

    @Override
    public int getWeight() {
        return 1;
    }
}
