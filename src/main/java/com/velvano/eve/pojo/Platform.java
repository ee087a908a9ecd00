package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A Q&A platform (a school or the general one): name, icon and hash id.
 */
public class Platform implements Serializable {
    String name;
    String iconUrl;
    String platformHashId;

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPlatformHashId() {
        return platformHashId;
    }
}
