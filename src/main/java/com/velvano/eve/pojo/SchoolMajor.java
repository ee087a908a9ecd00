package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * A major of a school; key marks a key major.
 */
public class SchoolMajor implements Serializable {
    String majorCode;
    String majorName;
    String majorHashId;
    /**
     * Primitive, so a missing flag reads as not a key major.
     */
    boolean key;

    public String getMajorCode() {
        return majorCode;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getMajorHashId() {
        return majorHashId;
    }

    public boolean isKey() {
        return key;
    }
}
