package com.velvano.eve.pojo;

import java.util.List;

/**
 * A category of a school's majors, holding its major types.
 */
public class MajorCategory {
    List<MajorType2> type;

    /**
     * Returns the list itself, which may be null.
     */
    public List<MajorType2> getType() {
        return type;
    }
}
