package com.velvano.eve.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A school. platformHashId is empty when it has no Q&A robot; cs tells whether its customer
 * service is online.
 */
public class School implements Serializable {
    String schoolHashId;
    String name;
    String logoUrl;
    String city;
    String batch;
    /**
     * An empty value marks a school with no robot. Check for null before testing for empty.
     */
    String platformHashId;
    /**
     * Primitive, so false when not given.
     */
    boolean cs;
    List<Tag> tags;

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCity() {
        return city;
    }

    public String getBatch() {
        return batch;
    }

    public String getPlatformHashId() {
        return platformHashId;
    }

    public boolean isCs() {
        return cs;
    }

    /**
     * Returns the list itself, which may be null.
     */
    public List<Tag> getTags() {
        return tags;
    }

    /**
     * A label of a school such as 985 or 211.
     */
    public static class Tag implements Serializable {
        String name;

        public String getName() {
            return name;
        }
    }
}
