package com.velvano.eve.pojo;

import java.util.List;

/**
 * A type of a school's majors, holding the majors.
 */
public class MajorType2 {
    List<SchoolMajor> major;

    /**
     * Returns the list itself, which may be null.
     */
    public List<SchoolMajor> getMajor() {
        return major;
    }
}
