package com.velvano.eve.pojo;

/**
 * One province's enrollment plan page.
 */
public class Enrollment {
    String province;
    String url;

    public String getProvince() {
        return province;
    }

    public String getUrl() {
        return url;
    }
}
