/*
 * Widget model carrying a list of banner links, with a fixed weight of 1.
 */
package com.velvano.eve.model.widget;

import com.velvano.eve.model.BannerLink;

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
        // This is the lowest of the weights shown here: CountDownWidget returns 10, SchoolWidget
        // 20 and CSWidget 25.
        return 1;
    }
}
