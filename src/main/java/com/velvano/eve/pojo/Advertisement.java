package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * An advertisement: its id, the image to show and the page it opens.
 */
public class Advertisement implements Serializable {
    /**
     * Boxed, so null when the id was never set.
     */
    Integer id;
    String imageUrl;
    String url;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
